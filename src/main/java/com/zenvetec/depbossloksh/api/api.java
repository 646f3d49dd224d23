/*
 * Declares the backend's three JSON POST endpoints for Retrofit, with Gson turning each request
 * body and reply into the model classes.
 */
package com.zenvetec.depbossloksh.api;

import com.zenvetec.depbossloksh.model.Basic_SendData;
import com.zenvetec.depbossloksh.model.DashboardResponse;
import com.zenvetec.depbossloksh.model.MembershipSendData;
import com.zenvetec.depbossloksh.model.PaymentResponse;
import com.zenvetec.depbossloksh.model.PaymentSendData;
import com.zenvetec.depbossloksh.model.RegistrationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface api {
    @POST("dashboard")
    Call<DashboardResponse> Dashboard(@Body Basic_SendData data);

    @POST("subscribe_membership")
    Call<RegistrationResponse> SubscribeMembership(@Body MembershipSendData data);

    @POST("payment_response")
    Call<PaymentResponse> PAYMENT_RESPONSE_CALL(@Body PaymentSendData data);
}
