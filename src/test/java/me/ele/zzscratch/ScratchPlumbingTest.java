package me.ele.zzscratch;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchPlumbingTest {
    static class P { private String x = "px"; private P() {} }
    @Test
    public void startPieces() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        me.ele.wp.common.commonutils.SharedPreferencesUtil.init(app);
        com.orhanobut.hawk.Hawk.init(app);
        me.ele.router.Router.setGson(me.ele.router.Router.getGson());
        me.ele.omniknight.ComponentInjector.inject(app);
        me.ele.wp.common.commonutils.image.ImageLoaderUtil.init(app);
        me.ele.wp.common.commonutils.ToastUtils.init(app);
        me.ele.wp.common.commonutils.AppUtils.init(app);
        System.out.println("UA=" + me.ele.okhttp.OkHttpFactory.getUserAgent());
        System.out.println("ssl=" + me.ele.common.SSL.get());
        com.orhanobut.hawk.Hawk.put("k", java.util.Arrays.asList("a"));
        System.out.println("hawk=" + com.orhanobut.hawk.Hawk.get("k"));
        com.orhanobut.hawk.Hawk.put("p", new P()); System.out.println("hawkP=" + ((P) com.orhanobut.hawk.Hawk.get("p")).x);
        System.out.println("chan=" + me.ele.common.BaseValueProvider.channel());
    }
}
