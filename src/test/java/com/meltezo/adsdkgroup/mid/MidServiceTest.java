/*
 * Sends a lock check to the loopback app server and checks that the success callback receives the
 * fields of the server's answer.
 */
package com.meltezo.adsdkgroup.mid;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.meltezo.adsdkgroup.Loopback;
import com.meltezo.adsdkgroup.mid.itf.MidCallBack;
import com.meltezo.adsdkgroup.mid.req.AndroidLokReq;
import com.meltezo.adsdkgroup.mid.rsp.MidKeyRst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MidServiceTest {

    @Test
    public void lockCheckHandsTheServersAnswerToItsCallback() throws Exception {
        // Only ocpc is set on the server's lock answer; locked is expected to read false.
        Loopback.server().lock.addProperty("ocpc", true);
        List<String> answers = new ArrayList<>();
        MidService.getInstance().isLockAdUs(new AndroidLokReq("app", "ch", "", "", "aid", "a,b", "1", "", "1.0.0", "ua", "model"),
                new MidCallBack<MidKeyRst>() {
                    @Override
                    public void onSuccess(MidKeyRst rst) {
                        answers.add("locked=" + rst.getLocked() + " ocpc=" + rst.getOcpc());
                    }

                    @Override
                    public void onFailed(String msg) {
                        answers.add(msg);
                    }
                });
        // The answer comes over the network and then on the main looper, so the test polls until
        // either callback has added an entry.
        Loopback.await(() -> !answers.isEmpty());
        assertEquals(List.of("locked=false ocpc=true"), answers);
    }
}
