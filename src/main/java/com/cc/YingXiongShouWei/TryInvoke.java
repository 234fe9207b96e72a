/*
 * Calls PayTool init, startPay and exit in order using tct, which must be set beforehand. Id "1"
 * matches no item, so no billing starts.
 */
package com.cc.YingXiongShouWei;

import android.content.Context;

import com.lantatra.defencehero2play.DefenceHero2;

public class TryInvoke
{
	public static String h1;
	public static String h2;
	
	public static DefenceHero2 r1;
	public static Context tct;
	
	public static void heihei()
	{
		PayTool.init(tct);
		PayTool.startPay("1");
		PayTool.exit();
	}
}
