/*
 * Uploads a file in two steps. fetchUploadUrl asks UploadUrlApi for an upload target, and
 * uploadFile posts the file to UploadApi as a multipart form built from that target's fields. The
 * form carries S3-style POST policy fields (key, Policy, the X-Amz values, acl and Content-Type)
 * with the file part passed last. The same type string sets both the file part's media type and
 * the Content-Type field.
 */
package com.calnovex.questionnaire.core.questions

import app.fetch.UploadApi
import app.fetch.UploadUrlApi
import com.calnovex.utils.network.UploadUrl
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadService(
    private val uploadUrlApi: UploadUrlApi,
    private val uploadApi: UploadApi
) {

    /**
     * The access token is passed as both the first and the fourth argument to requestUploadUrl,
     * with identifier and type between them and userId last.
     */
    suspend fun fetchUploadUrl(accessToken: String, userId: String, identifier: String, type: String) =
        uploadUrlApi.requestUploadUrl(accessToken, identifier, type, accessToken, userId)

    suspend fun uploadFile(uploadUrl: UploadUrl, file: File, type: String) = run {
        // type must be a well-formed media type string, because toMediaType throws
        // IllegalArgumentException otherwise.
        val byte = file.asRequestBody(type.toMediaType())
        val requestBody = MultipartBody.Part.createFormData("file", file.name, byte)
        val key = MultipartBody.Part.createFormData("key", uploadUrl.key)
        val policy = MultipartBody.Part.createFormData("Policy", uploadUrl.policy)
        val signature = MultipartBody.Part.createFormData("X-Amz-Signature", uploadUrl.signature)
        val credential = MultipartBody.Part.createFormData("X-Amz-Credential", uploadUrl.credential)
        val algorithm = MultipartBody.Part.createFormData("X-Amz-Algorithm", uploadUrl.algorithm)
        val date = MultipartBody.Part.createFormData("X-Amz-Date", uploadUrl.date)
        val acl = MultipartBody.Part.createFormData("acl", uploadUrl.acl)
        val securityToken = MultipartBody.Part.createFormData("X-Amz-Security-Token", uploadUrl.security)
        val contentType = MultipartBody.Part.createFormData("Content-Type", type)
        // The file part goes last, after every policy field, because S3 POST uploads ignore form
        // fields that follow the file.
        uploadApi.postFormData(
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
