/*
 * Receives the billing SDK's exit-dialog outcome; both cancel and confirm are ignored.
 */
package com.cc.YingXiongShouWei;

import cn.cmgame.billing.api.GameInterface;

public class ExitCallBack implements GameInterface.GameExitCallback{

	@Override
	public void onCancelExit() {
		
	}

	@Override
	public void onConfirmExit() {

		
	}

}
