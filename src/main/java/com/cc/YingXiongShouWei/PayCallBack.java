/*
 * Turns the billing SDK's payment result into a game outcome through PayTool: code 1 counts as
 * success, and every other code, including 2, counts as failure.
 */
package com.cc.YingXiongShouWei;

import cn.cmgame.billing.api.GameInterface;


public class PayCallBack implements GameInterface.IPayCallback
{
	
	public PayCallBack()
	{
		
	}
	
	@Override
	public void onResult(int payCode, String billingIndex, Object obj)
	{
		switch (payCode)
		{
		case 1:
		
			PayTool.payDoneDoSth();	
				
			break;
		case 2:
			PayTool.payFailDoSth();
			break;
		default:
			PayTool.payFailDoSth();
		}
	}
	
}
