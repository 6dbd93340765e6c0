package com.calnovex.questionnaire.core.questions

import api.AwsUploadService
import api.UrlService
import com.calnovex.utils.network.UploadUrl
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Fetches presigned upload fields and posts a file to S3 as a multipart form.
 */
class UploadService(
    private val urlService: UrlService,
    private val awsUploadService: AwsUploadService
) {

    /**
     * The access token is passed twice, and identifier and type come before it, unlike this
     * method's parameter order.
     */
    suspend fun fetchUploadUrl(accessToken: String, userId: String, identifier: String, type: String) =
        urlService.getUploadUrl(accessToken, identifier, type, accessToken, userId)

    /**
     * Each signed field is sent as its own form part. The file part is passed last, since S3 form
     * uploads require the file to be the final field.
     */
    suspend fun uploadFile(uploadUrl: UploadUrl, file: File, type: String) = run {
        val byte = RequestBody.create(MediaType.d(type), file)
        val requestBody = MultipartBody.Part.createFormData("file", file.name, byte)
        val key = MultipartBody.Part.createFormData("key", uploadUrl.e())
        val policy = MultipartBody.Part.createFormData("Policy", uploadUrl.f())
        val signature = MultipartBody.Part.createFormData("X-Amz-Signature", uploadUrl.j())
        val credential = MultipartBody.Part.createFormData("X-Amz-Credential", uploadUrl.c())
        val algorithm = MultipartBody.Part.createFormData("X-Amz-Algorithm", uploadUrl.b())
        val date = MultipartBody.Part.createFormData("X-Amz-Date", uploadUrl.d())
        val acl = MultipartBody.Part.createFormData("acl", uploadUrl.a())
        val securityToken = MultipartBody.Part.createFormData("X-Amz-Security-Token", uploadUrl.h())
        // This uses the same type as the file part's media type.
        val contentType = MultipartBody.Part.createFormData("Content-Type", type)
        awsUploadService.upload(
            key,
            policy,
            signature,
            credential,
            algorithm,
            date,
            acl,
            contentType,
            securityToken,
            requestBody
        )
    }
}
