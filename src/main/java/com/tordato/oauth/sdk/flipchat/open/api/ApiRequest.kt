package com.tordato.oauth.sdk.flipchat.open.api

/**
 * One call of the open-platform API, handed to its error handler.
 */
interface ApiRequest
