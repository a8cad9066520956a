package com.bytedance.bdp.appbase.service.protocol.api.entity

/** What an API handler serves: the API's name. */
class ApiInfoEntity(val apiName: String)
