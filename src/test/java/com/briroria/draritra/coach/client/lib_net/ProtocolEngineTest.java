/*
 * Runs real protocol classes through the lib_net engine against a local ApiServer. Each test sets
 * BaseProtocol.API_BASE_PROPERTY to the server's base URL and sends one request with a Recorder as
 * callback. Recorder.await() then idles the main looper until onRequestEnd has fired exactly once.
 * Assertions read what the Recorder captured (parsed data, the ErrorMsg, start and end counts)
 * and, where useful, the server's own records. The unreachable case stops the server but keeps its
 * address, so the request meets a closed port.
 */
package com.briroria.draritra.coach.client.lib_net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AgreementListMsgRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BaseImageRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.LoginRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.AgreementListMsgResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.AgreementListMsgProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.BaseImageProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.LoginProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/**
 * The app's protocols through the lib_net engine against the API stand-in: answers reach
 * onSuccess parsed, error answers and unreachable hosts reach onError.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolEngineTest {

    /**
     * Set to null by the unreachable-host test after it stops the server itself.
     */
    private ApiServer server;

    /** Records what the engine delivered to the callback. */
    private static class Recorder<T> extends ProtocolCallback<T> {
        T data;
        ErrorMsg error;
        /**
         * Counters rather than flags, so tests can assert exactly one start and await() exactly
         * one end.
         */
        int started;
        int ended;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            // The base handling still runs before the error is recorded.
            super.onError(errorMsg);
            error = errorMsg;
        }

        @Override
        public void onRequestStart() {
            started++;
        }

        @Override
        public void onRequestEnd() {
            ended++;
        }

        @Override
        public boolean isSilent() {
            return true;
        }

        /** Idles the main looper until the request has ended. */
        Recorder<T> await() throws InterruptedException {
            // A 10 s wall-clock deadline. Each pass idles the main looper to deliver posted
            // callbacks, then sleeps 10 ms to let the network work progress.
            long end = System.currentTimeMillis() + 10_000;
            while (ended == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Fails on a timeout (0) and also if the end was reported more than once.
            assertEquals("request ended", 1, ended);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(BaseProtocol.API_BASE_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        // Cleared so the address of this test's server does not outlive it.
        System.clearProperty(BaseProtocol.API_BASE_PROPERTY);
        // The null check covers the unreachable-host test, which has already stopped the server
        // and cleared the field.
        if (server != null) server.stop();
    }

    @Test
    public void answerReachesOnSuccessParsed() throws Exception {
        Recorder<BaseJsonResponse<AgreementListMsgResponse>> callback = new Recorder<BaseJsonResponse<AgreementListMsgResponse>>() { };
        new AgreementListMsgProtocol().request(new AgreementListMsgRequest(1), callback);
        callback.await();

        assertNull(callback.error);
        assertEquals(1, callback.started);
        assertTrue(callback.data.isSuccess());
        // The expected message is read from the server's seeded agreement for scopeGroup "1"
        // rather than written into the test.
        String seeded = server.find("agreements", "scopeGroup", "1").get("msg").getAsString();
        assertEquals(seeded, callback.data.getResult().getMsg());
        // The returned URL is built on the server's own base URL plus "/agreement/privacy", so it
        // changes with the chosen port.
        assertEquals(server.baseUrl() + "/agreement/privacy", callback.data.getResult().getUrl());
    }

    @Test
    public void getRequestCarriesItsFieldsToTheServer() throws Exception {
        Recorder<BaseJsonResponse<String>> callback = new Recorder<BaseJsonResponse<String>>() { };
        new BaseImageProtocol().request(new BaseImageRequest("driver0123"), callback);
        callback.await();

        assertNull(callback.error);
        // The server holds a captcha under the account id given in the request, which shows the
        // GET request's field reached it.
        assertNotNull(server.captchas.get("driver0123"));
        assertFalse(callback.data.getResult().isEmpty());
    }

    @Test
    public void errorAnswerReachesOnErrorWithItsCodeAndMessage() throws Exception {
        LoginRequest request = new LoginRequest();
        request.setLoginType("0");
        request.setMobile("13800138001");
        request.setPassword("wrong");
        Recorder<BaseJsonResponse<UserResponse>> callback = new Recorder<BaseJsonResponse<UserResponse>>() { };
        new LoginProtocol().request(request, callback);
        callback.await();

        assertNull(callback.data);
        // The server's error code 2001 and its message reach onError unchanged, and onSuccess is
        // never called.
        assertEquals(2001, callback.error.getErrCode());
        assertEquals("账号或密码错误", callback.error.getErrMsg());
        // A failed login leaves the server with no session.
        assertTrue(server.sessions.isEmpty());
    }

    @Test
    public void unreachableHostReachesOnError() throws Exception {
        // Keeps the address, stops the server and nulls the field, so the same URL now refuses
        // connections and tearDown does not stop the server twice.
        String closed = server.baseUrl();
        server.stop();
        server = null;
        System.setProperty(BaseProtocol.API_BASE_PROPERTY, closed);
        Recorder<BaseJsonResponse<AgreementListMsgResponse>> callback = new Recorder<BaseJsonResponse<AgreementListMsgResponse>>() { };
        new AgreementListMsgProtocol().request(new AgreementListMsgRequest(1), callback);
        callback.await();

        assertNull(callback.data);
        // The engine reports its own network code here, not a code from an answer.
        assertEquals(ErrorMsg.CODE_NETWORK, callback.error.getErrCode());
    }
}
