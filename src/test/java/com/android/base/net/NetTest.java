/*
 * Checks how the network layer unwraps the BaseResponse envelope of code, message and result.
 * DataFunction yields the result on code 200; otherwise it fails with an ApiException carrying the
 * code and message. EmptyFunction passes the whole envelope through. The Gson converter throws on
 * a failing envelope, and ExceptionEngine maps that throw back to the same code and message with
 * the original as cause. Host is checked to give each environment name its four base addresses and
 * its reported environment name.
 */
package com.android.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.android.base.net.converter.MeltezoGsonConverterFactory;
import com.android.base.net.exception.ApiException;
import com.android.base.net.exception.ExceptionEngine;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class NetTest {

    /**
     * The message is msg followed by the code, so code 500 gives msg500, which the failure
     * assertions read back.
     */
    private static BaseResponse<String> envelope(int code, String result) {
        BaseResponse<String> response = new BaseResponse<>();
        response.code = code;
        response.message = "msg" + code;
        response.result = result;
        return response;
    }

    @Test
    public void functionsUnwrapASuccessAndFailTheRest() throws Exception {
        new DataFunction<String>().apply(envelope(200, "data")).test().assertValue("data");
        BaseResponse<String> ok = envelope(200, null);
        // The same envelope instance comes out, even with a null result.
        new EmptyFunction().apply(ok).test().assertValue(ok);
        // test() collects the failure without throwing, and errors().get(0) is the first one.
        ApiException e = (ApiException) new DataFunction<String>().apply(envelope(500, "data")).test().errors().get(0);
        assertEquals(500, e.getCode());
        assertEquals("msg500", e.getDisplayMessage());
    }

    @Test
    public void converterTurnsAFailingEnvelopeIntoTheMappedApiException() throws Exception {
        // TypeToken keeps the generic Integer argument, so result parses as the number 7.
        java.lang.reflect.Type type = new TypeToken<BaseResponse<Integer>>() { }.getType();
        retrofit2.Converter<ResponseBody, ?> converter = MeltezoGsonConverterFactory.create()
                .responseBodyConverter(type, new Annotation[0], null);
        MediaType json = MediaType.parse("application/json");
        assertEquals(7, ((BaseResponse<?>) converter.convert(ResponseBody.create(json, "{\"code\":200,\"result\":7}"))).result);
        try {
            // Code 403 is not a success, so convert must throw; reaching fail() means it did not.
            converter.convert(ResponseBody.create(json, "{\"code\":403,\"message\":\"denied\"}"));
            fail();
        } catch (RuntimeException e) {
            ApiException mapped = ExceptionEngine.handleException(e);
            assertEquals(403, mapped.getCode());
            assertEquals("denied", mapped.getDisplayMessage());
            assertSame(e, mapped.getCause());
        }
    }

    @Test
    public void hostMapsEachEnvToItsGroup() {
        // Each row holds the env, api, apiMiddle, apiMiddleShinet, apiFE and the expected
        // currentEnv. ENV_DEBUG uses the dev hosts yet reports test, and ENV_RELEASE shares the
        // production row.
        String[][] rows = {
                {Host.ENV_DEBUG, Host.API_DEV, Host.API_DEV_MIDDLE, Host.API_DEV_MIDDLE_SHINET, Host.API_DEV_FE, "test"},
                {Host.ENV_DEV, Host.API_DEV, Host.API_DEV_MIDDLE, Host.API_DEV_MIDDLE_SHINET, Host.API_DEV_FE, "dev"},
                {Host.ENV_TEST, Host.API_TEST, Host.API_TEST_MIDDLE, Host.API_TEST_MIDDLE_SHINET, Host.API_TEST_FE, "test"},
                {Host.ENV_STAGING, Host.API_STAGING, Host.API_STAGING_MIDDLE, Host.API_STAGING_MIDDLE_SHINET, Host.API_STAGING_FE, "staging"},
                {Host.ENV_PRODUCTION, Host.API_PRODUCTION, Host.API_PRODUCTION_MIDDLE, Host.API_PRODUCTION_MIDDLE_SHINET, Host.API_PRODUCTION_FE, "production"},
                {Host.ENV_RELEASE, Host.API_PRODUCTION, Host.API_PRODUCTION_MIDDLE, Host.API_PRODUCTION_MIDDLE_SHINET, Host.API_PRODUCTION_FE, "production"},
        };
        // The app.host property redirects the hosts, as LoaderServerTest uses it. It is cleared
        // while the table is checked and put back afterwards.
        String local = System.clearProperty("app.host");
        for (String[] row : rows) {
            Host.setCurrentEnv(row[0]);
            // The env name is the assertion message, so a failure names its row.
            assertEquals(row[0], row[1], Host.api());
            assertEquals(row[0], row[2], Host.apiMiddle());
            assertEquals(row[0], row[3], Host.apiMiddleShinet());
            assertEquals(row[0], row[4], Host.apiFE());
            assertEquals(row[0], row[5], Host.currentEnv());
        }
        // System.setProperty rejects a null value, hence the guard when nothing was set before.
        if (local != null) System.setProperty("app.host", local);
        assertEquals("https://bp-api.prodhost.example/bubuduo-fytd/", Host.API_PRODUCTION);
    }
}
