/*
 * Gives storage-info handlers a builder for their result object. Beyond that, the abstract class
 * only passes the context and API info to the BaseApiHandler constructor. Subclasses set current
 * size, limit size and the key list on a StorageInfoBuilder and convert it with toJsonObject.
 */
package com.bytedance.bdp.cpapi.api.handler;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;
import com.bytedance.bdp.cpapi.lynx.impl.base.BaseApiHandler;

import org.json.JSONArray;


public abstract class AbsStorageInfoApi extends BaseApiHandler {
    /**
     * Fluent builder obtained only through create(); each setter stores its argument and returns
     * the same instance.
     */
    public static final class StorageInfoBuilder {
        private Long currentSize;
        private Long limitSize;
        private JSONArray keys;
        private StorageInfoBuilder() {
        }

        public static StorageInfoBuilder create() {
            return new StorageInfoBuilder();
        }

        public final StorageInfoBuilder setCurrentSize(Long size) {
            currentSize = size;
            return this;
        }

        public final StorageInfoBuilder setKeys(JSONArray keyArray) {
            keys = keyArray;
            return this;
        }

        /**
         * All three keys are written even when their setters were never called, leaving null as
         * the value.
         */
        public final SandboxJsonObject  toJsonObject() {
            SandboxJsonObject jsonObject =  new SandboxJsonObject();
            jsonObject.put("currentSize", currentSize);
            jsonObject.put("limitSize", limitSize);
            jsonObject.put("keys", keys);
            return jsonObject;
        }

        public final StorageInfoBuilder setLimitSize(Long size) {
            limitSize = size;
            return this;
        }
    }

    public AbsStorageInfoApi(ApiContext apiContext, ApiInfoEntity infoEntity) {
        super(apiContext, infoEntity);
    }
}
