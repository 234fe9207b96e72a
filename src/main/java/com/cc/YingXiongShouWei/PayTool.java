/*
 * Connects the game to the cmgame billing SDK through static state shared by all methods. init
 * must run first: it stores the Context every other method uses, initializes the SDK, sets the
 * music volume and creates the shared callbacks. startPay maps a game item id to a billing code
 * and starts payment. The callback later reports through payDoneDoSth or payFailDoSth, which show
 * a toast and pass the result to native code.
 */
package com.cc.YingXiongShouWei;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.lantatra.defencehero2play.DefenceHero2;

public class PayTool
{

 
  /**
   * Set by init; every other method here reads it.
   */
  public static Context tct;

  public static PayCallBack tCallBack;
  
  public static ExitCallBack tExitCallBack;
  
  public static int tIndex;

  public static void init(Context c)
  {
    tct = c;
      // The cast means init must be given an Activity, not just any Context.
      GameInterface.initializeApp((Activity)tct);
      setBGM();
      
      tCallBack         =  new PayCallBack();
      tExitCallBack     =  new ExitCallBack();
  }

  public static void setBGM()
  {

    AudioManager mAudioManager = (AudioManager) tct
        .getSystemService(Context.AUDIO_SERVICE);

    // Music follows the SDK's setting: full stream volume when enabled, zero otherwise. The final
    // flag 0 shows no volume UI.
    if (GameInterface.isMusicEnabled())
      mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
          mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
          0);
    else
      mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
          0);
  }

  public static void startPay(String itemindex)
  {
	  
	  // Ids must match exactly, including the trailing underscore on tier5_ and tier10_. For
	  // example, defencehero2_eco_tier3 becomes code 002. An id that matches none starts no
	  // billing, so no callback ever fires.
	  if(itemindex.equals("defencehero2_eco_tier1"))
	  {
		  GameInterface.doBilling(tct, true, true, "001",null, tCallBack);
	  }
	  if(itemindex.equals("defencehero2_eco_tier3"))
      {
          GameInterface.doBilling(tct, true, true, "002",null, tCallBack);
      }
	  if(itemindex.equals("defencehero2_eco_tier5_"))
      {
          GameInterface.doBilling(tct, true, true, "003",null, tCallBack);
      }
	  if(itemindex.equals("defencehero2_eco_tier10_"))
      {
          GameInterface.doBilling(tct, true, true, "004",null, tCallBack);
      }
	  if(itemindex.equals("defencehero2_eco_tier30"))
      {
          GameInterface.doBilling(tct, true, true, "005",null, tCallBack);
      }
	  if(itemindex.equals("defencehero2_eco_tier50"))
      {
          GameInterface.doBilling(tct, true, true, "006",null, tCallBack); 
      }
	 
	 
	  
  }
  
  public static void payDoneDoSth()
  {
	  showPayState(true);
	  // Native code receives 0 for success, while payFailDoSth sends 1.
	  DefenceHero2.nativeChargeResult(0);
  }
  public static void payFailDoSth()
  {
	showPayState(false);
	DefenceHero2.nativeChargeResult(1);
  }

  public static void showPayState(boolean state)
  {
    if (state)
    {
      Toast.makeText(tct, "购买成功", Toast.LENGTH_LONG).show();
    }
    else
    {
      Toast.makeText(tct, "购买失败", Toast.LENGTH_LONG).show();
    }
  }
  
  public static void exit()
  {
	  GameInterface.exit(tct);
	 
  }
}
