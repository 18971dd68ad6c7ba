package com.skydoves.sandwich.adapters.internal

import com.skydoves.sandwich.ApiResponse
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * A Retrofit adapter that converts the Call into a Call of [ApiResponse].
 */
internal class ApiResponseCallAdapter(
  private val resultType: Type,
  private val coroutineScope: CoroutineScope,
) : CallAdapter<Type, Call<ApiResponse<Type>>> {

  /**
   * Retrofit uses this type to pick the converter that decodes the raw body.
   */
  override fun responseType(): Type = resultType

  /**
   * The delegate wraps the original call, so the outcome is delivered as an ApiResponse instead of
   * being thrown.
   */
  override fun adapt(call: Call<Type>): Call<ApiResponse<Type>> =
    ApiResponseCallDelegate(proxy = call, coroutineScope = coroutineScope)
}
