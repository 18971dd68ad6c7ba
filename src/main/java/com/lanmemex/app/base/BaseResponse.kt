package com.lanmemex.app.base

/**
 * Common base of the API response classes; it adds no fields.
 */
open class BaseResponse
