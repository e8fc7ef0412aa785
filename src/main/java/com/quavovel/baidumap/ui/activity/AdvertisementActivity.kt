/*
 * Splash screen that shows an advert image for four seconds and then opens LoginActivity.
 * startCountdown starts a CountDownTimer that updates a seconds label and opens login when it
 * ends, then loads the AdverDatas from the "adver" extra into the image. Tapping the image passes
 * the advert URL to goShop, and tapping titleText skips straight to login. skipToLogin and goShop
 * cancel the timer before navigating, so its onFinish cannot open login a second time.
 */
package com.quavovel.baidumap.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.quavovel.baidumap.ui.model.AdverDatas
import app.base.BaseActivity
import app.ui.binding.ItemBinding
import com.bumptech.glide.Glide
import java.util.regex.Pattern

class AdvertisementActivity : BaseActivity() {
    private lateinit var binding: ItemBinding

    // 倒计时
    private var countDownTimer: CountDownTimer? = null

    // 广告数据
    private var advertData: AdverDatas? = null

    override fun createContentView(): View {
        binding = ItemBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?, intent: Intent?) {
        super.initData(savedInstanceState, intent)
        startCountdown()
        setListener()
    }

    /**
     * 设置监听处理事件
     */
    private fun setListener() {
        binding.iconView.setOnClickListener { view -> onAdClick(this, view) }
        binding.titleText.setOnClickListener { view -> skipToLogin(this, view) }
    }

    /**
     * 广告条目点击
     *
     * @param view 点击的view
     */
    private fun onAdClick(activity: AdvertisementActivity, view: View) {

        // If advertData or its url is null, goShop returns at once and the countdown keeps
        // running.
        activity.goShop(activity.advertData?.url)
    }

    /**
     * 跳转到登入
     *
     * @param view 点击的view
     */
    private fun skipToLogin(activity: AdvertisementActivity, view: View) {
        if (activity.countDownTimer != null) {
            activity.countDownTimer!!.cancel()
        }
        activity.startActivity(Intent(activity, LoginActivity::class.java))
        activity.finish()
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        countDownTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 3999 ms left shows "3s"; onFinish writes "0s"
                // itself.
                binding.subtitleText.text =
                    "" + millisUntilFinished / 1000 + "s"
            }

            override fun onFinish() {
                binding.subtitleText.text = "0s"
                val intent =
                    Intent(this@AdvertisementActivity, LoginActivity::class.java)
                this@AdvertisementActivity.startActivity(intent)
                finish()
            }
        }
        countDownTimer!!.start()

        // 获取广告
        advertData = intent.getSerializableExtra("adver") as AdverDatas?

        Glide.with(this)
            .load(advertData?.img)
            .into(binding.iconView)
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * 判断APP是否安装.
     *
     * @param url url
     * @return boolean
     */
    private fun isAppInstalled(url: String): Boolean {
        // The argument is used as a package name; getPackageInfo throws NameNotFoundException when
        // no such package is installed, which becomes false.
        return try {
            packageManager.getPackageInfo(url, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    // 跳转到商品
    fun goShop(url: String?) {
        if (url == null) {
            return
        }
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        // Login is started and this screen finished before any branch below runs, so this happens
        // whichever intent follows.
        startActivity(Intent(this, LoginActivity::class.java))
        finish()

        // 天猫
        if (url.contains("tmall") && isAppInstalled("com.tmall.wireless")) {
            val substring = url.substring(7, url.length)

            println("redirect:$substring")
            // Takes the shortest text after "id=" up to the next "&", e.g. "...?id=12345&x=1"
            // gives "12345"; with no "&" after it nothing matches and id stays empty.
            val p = Pattern.compile("(?<=id=).*?(?=&)")
            val m = p.matcher(url)
            var id = ""
            if (m.find()) {
                id = m.group()
            }
            println("redirect:$id") // 处理完的ID

            val intent =
                Intent("android.intent.action.VIEW", Uri.parse("tmall://tmallclient/?{\"action\":\"item:id=$id\"}"))
            startActivity(intent)
        }
        // 淘宝
        else if (url.contains("taobao") && isAppInstalled("com.taobao.taobao")) {
            // 淘宝的话这里不需要再正则下淘宝的传的id。直接传值就好。去掉http://
            val substring = url.substring(url.indexOf("//") + 2, url.length)
            val intent = Intent("android.intent.action.VIEW", Uri.parse("taobao://$substring"))
            startActivity(intent)
        }
        // 京东
        else if (url.contains("jd") && isAppInstalled("com.jingdong.app.mall")) {
            // The first run of digits anywhere in the URL becomes skuId, e.g.
            // ".../product/100012.html" gives "100012".
            val compile = Pattern.compile("\\d+")
            val matcher = compile.matcher(url)
            var id = ""
            if (matcher.find()) {
                id = matcher.group()
            }
            println("redirectid:$id")
            val intent = Intent(
                "android.intent.action.VIEW", Uri.parse(
                    "openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"productDetail\",\"skuId\":\""
                            + id
                            + "\",\"sourceType\":\"JSHOP_SOURCE_TYPE\",\"sourceValue\":\"JSHOP_SOURCE_VALUE\""
                            + "}"
                )
            )
            startActivity(intent)
        }
        // 正常
        else {
            startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
        }
    }
}
