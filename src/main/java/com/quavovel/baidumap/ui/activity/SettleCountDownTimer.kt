/*
 * Counts down ten seconds on PayPlatformActivity's submit button, showing the whole seconds left,
 * then restores the label and re-enables it.
 */
package com.quavovel.baidumap.ui.activity

import android.os.CountDownTimer

class SettleCountDownTimer(private val activity: PayPlatformActivity) : CountDownTimer(10000, 1000) {
    override fun onFinish() {
        activity.binding.submitButton.text = "结  算"
        activity.binding.submitButton.isEnabled = true
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.binding.submitButton.text = "结  算(${millisUntilFinished / 1000})"
    }
}
