/*
 * Robolectric tests that start the activity from the manifest's launcher intent and check the
 * carrier path: the init at start-up, music volume, the toasts for billing results, and exit on
 * back.
 */
package com.lantatra.defencehero2play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.cc.YingXiongShouWei.PayCallBack;
import com.cc.YingXiongShouWei.PayTool;
import com.cc.YingXiongShouWei.TryInvoke;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DefenceHero2Test {
    /** Starts the app as Android does: the launcher intent that the manifest declares. */
    static DefenceHero2 start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails the tests if the launcher entry moves to another class, rather than building an
        // activity the app never opens.
        assertEquals(DefenceHero2.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so onCreate has already set
        // the instance and called PayTool.init.
        return Robolectric.buildActivity(DefenceHero2.class, launch).setup().get();
    }

    @Test
    public void startsAndInitsCarrierBillingWithMusicOn() {
        DefenceHero2 game = start();
        // PayTool keeps the activity given to init in tct.
        assertSame(game, PayTool.tct);
        AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
        // Start-up is expected to leave the music stream at its maximum volume.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void coinPackIsUnpaid() {
        start();
        // Tier 0 takes the carrier path, and the carrier billing answers unpaid, so the latest
        // toast must be the failure text.
        DefenceHero2.charge(0);
        assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payCallBackShowsSuccessOnlyForCodeOne() {
        start();
        new PayCallBack().onResult(1, "001", null);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // Code 1 shows the success toast, and any other code, here 3, shows the failure toast.
        new PayCallBack().onResult(3, "001", null);
        assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyExits() {
        DefenceHero2 game = start();
        // The key goes through onKeyDown, and PayTool.exit is expected to finish the activity.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(game.isFinishing());
    }

    @Test
    public void tryInvokeBillsNothingForUnknownItemAndExits() {
        DefenceHero2 game = start();
        // TryInvoke reads its activity from its own static tct, so the test sets it by hand.
        TryInvoke.tct = game;
        TryInvoke.heihei();
        assertNull(ShadowToast.getLatestToast());
        assertTrue(game.isFinishing());
    }
}
