/*
 * Routes a schema string to the app module that declares support for its tech type, and sends
 * preload requests to the registered modules. The public open overload logs an assessment event,
 * parses the schema, and resolves a tech type through getTechType. It then tries plugin apps found
 * by reflection before the apps held by BdpManager, returning the first match's own result. Bad
 * input and a missing module come back as a BdpError instead of an exception. The single instance
 * lives in Holder and is created when that class is first initialised.
 */
package com.bytedance.bdp.bdpplatform;

import android.text.TextUtils;

import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener;
import com.bytedance.bdp.bdpbase.core.BdpError;
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam;
import com.bytedance.bdp.bdpbase.core.IBdpApp;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.bdpplatform.event.BdpPlatformEventHelper;
import com.bytedance.bdp.bdpplatform.helper.BdpLogHelper;
import com.tt.miniapphost.AppbrandSupport;
import com.tt.miniapphost.appbase.listener.MiniAppPreloadListCheckListener;
import com.bytedance.bdp.bdpbase.util.MicroSchemaEntity;
import com.tt.miniapphost.entity.PreLoadAppEntity;
import com.tt.miniapphost.util.TimeMeter;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Bdp {
	private Bdp(){}

	/**
	 * Holder.sInstance is built during class initialisation, which the JVM performs at most once,
	 * so every call returns the same object.
	 */
	public static Bdp getInst() {
		return Holder.sInstance;
	}

	/**
	 * Passes null for both extras; the full overload replaces the null param with a fresh
	 * BdpStartUpParam.
	 */
	public BdpError open(String schema) {
		return open(schema, null, null);
	}

	/**
	 * Resolves the tech type in order: the param's assigned type, then the schema's "tech_type"
	 * custom field, then "7" for the fixed app ids below. For example, an unassigned param with
	 * custom fields {"tech_type": 2} yields "2" via toString.
	 */
	private String getTechType(MicroSchemaEntity microSchemaEntity, BdpStartUpParam startUpParam) {
		Map<String, Object> customFileds = microSchemaEntity.getCustomFields();
		String bdpTechType = startUpParam.getAssignedTechType();
		// The custom field is only read when the assigned type is null or empty.
		if (TextUtils.isEmpty(bdpTechType) && customFileds != null) {
			Object customTechType = customFileds.get("tech_type");
			if (customTechType != null) {
				bdpTechType = customTechType.toString();
			}
		}

		if (TextUtils.isEmpty(bdpTechType)) {
			// This list is consulted only when neither earlier source supplied a type.
			List<String> tmgAppIdList = Arrays.asList("tta8e5de5837cfcdb1", "tt9a4aecf7057074ae", "tt9ef0e84d01caffc2", "tte11397ae7e29bfb9", "ttc3efb5525cd59c67", "tt55e42359cade21b0", "tt8061f6dc1f5a2fab");
			bdpTechType = tmgAppIdList.contains(microSchemaEntity.getAppId()) ? "7" : bdpTechType;
		}

		// Never returns null, so the contains checks in open compare against "" when nothing
		// matched.
		return bdpTechType == null ? "" : bdpTechType;
	}

	/**
	 * Returns code -1 for an empty or unparsable schema and -10101 when no module lists the tech
	 * type. A supplied startUpParam is modified in place.
	 */
	public BdpError open(String schema, BdpStartUpParam startUpParam, BdpAppStatusListener bdpAppStatusListener) {
		if (TextUtils.isEmpty(schema)) {
			BdpLogHelper.e("Bdp", "bdp openApplication error schema is null");
			return new BdpError(-1, "schema is null", null);
		}
		if (startUpParam == null) {
			startUpParam = new BdpStartUpParam();
		}

		// The start time is stored before parsing and lookup, so it travels in the param handed to
		// whichever app opens the schema.
		startUpParam.put("bdp_open_start_time", TimeMeter.currentMillis());

		// The assessment event is sent even for schemas that later fail to parse.
		BdpPlatformEventHelper.mpSchemaAssess(schema);

		MicroSchemaEntity microSchemaEntity = MicroSchemaEntity.parseFromSchema(schema);

		if (microSchemaEntity == null) {
			BdpLogHelper.e("Bdp", "parse schema fail:" + schema);
			return new BdpError(-1, "parse schema fail:" + schema, null);
		}
		String bdpTechType = getTechType(microSchemaEntity, startUpParam);


		// Plugin apps take precedence. Any exception here, including one thrown by a plugin's
		// open, is logged and lookup falls through to the BdpManager list.
		try {
			List<IBdpApp> pluginAppList = reflectGetPluginApps();
			if (pluginAppList != null) {
				for (IBdpApp app : pluginAppList) {
					String[] techTypes = app.getBdpAppTechTypes();
					// The first app whose tech types contain the resolved type wins, so list order
					// decides ties.
					if (techTypes != null && Arrays.asList(techTypes).contains(bdpTechType)) {
						BdpLogHelper.i("Bdp", "bdp openApplication with pluginApp :" + app.toString());
						return app.open(schema, startUpParam, bdpAppStatusListener);
					}
				}
			}
		} catch (Exception e) {
			BdpLogHelper.w("Bdp", "get sPluginAppList fail" + e.toString());
		}

		List<IBdpApp> bdpAppList = BdpManager.getInst().getAllBdpApps();
		if (bdpAppList != null) {
			for (IBdpApp app : bdpAppList) {
				String[] techTypes = app.getBdpAppTechTypes();
				if (techTypes != null && Arrays.asList(techTypes).contains(bdpTechType)) {
					BdpLogHelper.i("Bdp", "bdp openApplication with:" + app.toString());
					return app.open(schema, startUpParam, bdpAppStatusListener);
				}
			}
		}
		String errorMsg = "bdpapp moudle not found,schema is" + schema;
		BdpLogHelper.e("Bdp", errorMsg);
		return new BdpError(-10101, errorMsg, null);
	}

	/**
	 * The SDK implementation is called only when isSDKSupport is true. Every BdpManager app is
	 * then called regardless, all with the same list, host map and listener.
	 */
	public void preloadApp(List<PreLoadAppEntity> preLoadAppList, Map<String, String> hostInfo, MiniAppPreloadListCheckListener checkListener) {
		if (AppbrandSupport.inst().isSDKSupport()) {
			AppbrandSupport.inst().getImpl().preloadMiniApp(preLoadAppList, hostInfo, checkListener);
		}
		List<IBdpApp> bdpAppList = BdpManager.getInst().getAllBdpApps();
		if (bdpAppList != null) {
			for (IBdpApp app : bdpAppList) {
				BdpLogHelper.i("Bdp", "bdp preloadapp with:" + app.toString());
				app.preloadApp(preLoadAppList, hostInfo, checkListener);
			}
		}
	}

	/**
	 * 通过反射机制获取第三方独立插件的入口bdpapp
	 */
	private List<IBdpApp> reflectGetPluginApps() {
		// Looks up getBdpApps by name and invokes it with a null receiver, so it must be static.
		// Returns null if the class or method is absent, the call fails, or the result is not a
		// List. Element types are not checked, so a non-IBdpApp element would only fail inside
		// open's loop, where it is caught.
		try {
			Class<?> pluginManager = Class.forName("com.tt.miniapphost.bdp.BdpPluginManager");
			Method getBdpApps = pluginManager.getMethod("getBdpApps");
			Object pluginAppList = getBdpApps.invoke(null);
			if (pluginAppList instanceof List) {
				return (List<IBdpApp>) pluginAppList;
			}
		} catch (Exception e) {
			BdpLogHelper.w("Bdp", e.toString());
		}
		return null;
	}

	static class Holder {
		static Bdp sInstance = new Bdp();
	}
}
