/*
 * Logs an "mp_schema_assess" event with the names of the four MicroSchemaEntity check results and
 * the raw schema string.
 */
package com.bytedance.bdp.bdpplatform.event;

import com.bytedance.bdp.bdpbase.util.MicroSchemaEntity;

public class BdpPlatformEventHelper {
	public static void mpSchemaAssess(String schema) {
		BdpPlatformEvent.Builder eventBuilder = BdpPlatformEvent.builder("mp_schema_assess");
		// Each check runs twice per key; a null result gives a null value, which kv drops from the
		// event.
		eventBuilder.kv("launch_from_check", MicroSchemaEntity.checkLaunchFrom(schema) == null ? null : MicroSchemaEntity.checkLaunchFrom(schema).getName())
				.kv("ttid_check", MicroSchemaEntity.checkTTid(schema) == null ? null : MicroSchemaEntity.checkTTid(schema).getName())
				.kv("scene_check", MicroSchemaEntity.checkScene(schema) == null ? null : MicroSchemaEntity.checkScene(schema).getName())
				.kv("bdpsum_check", MicroSchemaEntity.checkBdpsum(schema) == null ? null : MicroSchemaEntity.checkBdpsum(schema).getName())
				.kv("schema_string", schema)
				.flush();
	}
}
