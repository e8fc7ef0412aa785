/*
 * Lets the user choose which message types to show, and saves that choice. Each of thirteen
 * checkboxes stands for one numeric type code. initData reads the comma-separated codes saved
 * under "messageType" in the "CarGps" store and checks the matching boxes, or all of them when
 * nothing is saved. Only after that does it install the listeners. On confirm, the checked codes
 * are joined again, saved under the same key, and returned to the caller with result code 1 in the
 * "types" extra.
 */
package com.quavovel.baidumap.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.common.PreferenceStore
import app.ui.binding.CheckboxPanelBinding

class ShaiXuanActivity : BaseActivity() {
    private lateinit var binding: CheckboxPanelBinding
    /**
     * Set in initData. The confirm handler writes through it with a safe call, so while it is null
     * the choice is not saved.
     */
    private var prefs: PreferenceStore? = null

    private fun setListener() {
        binding.titleView.setLeftbtnClickListener {
            finish()
        }
        binding.confirmButton.setOnClickListener {
            // Codes are appended in a fixed box order, each followed by a comma, so the built
            // string always ends with one. For example, checking option13 and option10 gives
            // "4,2," before type 1 is added.
            val tasks = StringBuffer()
            if (binding.option13.isChecked) {
                tasks.append("4" + ",")
            }
            if (binding.option11.isChecked) {
                tasks.append("9" + ",")
            }
            if (binding.option9.isChecked) {
                tasks.append("14" + ",")
            }
            if (binding.option10.isChecked) {
                tasks.append("2" + ",")
            }
            if (binding.option6.isChecked) {
                tasks.append("5" + ",")
            }
            if (binding.option4.isChecked) {
                tasks.append("6" + ",")
            }
            if (binding.option3.isChecked) {
                tasks.append("7" + ",")
            }
            if (binding.option12.isChecked) {
                tasks.append("8" + ",")
            }
            if (binding.option7.isChecked) {
                tasks.append("11" + ",")
            }
            if (binding.option2.isChecked) {
                tasks.append("12" + ",")
            }
            if (binding.option1.isChecked) {
                tasks.append("13" + ",")
            }
            if (binding.option8.isChecked) {
                tasks.append("99" + ",")
            }
            if (binding.option5.isChecked) {
                tasks.append("16" + ",")
            }
            // Type 1 has no box: a chosen filter keeps it, as the unfiltered list does
            if (tasks.isNotEmpty()) tasks.append("1" + ",")
            // This is saved before the empty check. An empty selection stores "", which initData
            // treats as no saved filter, so the next visit shows every box checked.
            prefs?.putString("messageType", tasks.toString())
            // This is true only when no box is checked, since type 1 is added to any other
            // selection. The activity then closes without setting a result.
            if (tasks.toString().isEmpty()) {
                finish()
            } else {
                val intent = Intent()
                // Drop the trailing comma
                val buffer = tasks.toString().substring(0, tasks.toString().length - 1)
                intent.putExtra("types", buffer)
                // The caller receives the codes as a comma-separated string, with no trailing
                // comma, under "types".
                setResult(1, intent)
                finish()
            }
        }
    }

    override fun createContentView(): View = CheckboxPanelBinding.inflate(layoutInflater).let { binding = it; it.root }

    override fun initData(savedInstanceState: Bundle?, intent: Intent) {
        super.initData(savedInstanceState, intent)
        val store = PreferenceStore(this, "CarGps")
        prefs = store
        val str = store.getString("messageType")
        if (str == "") {
            // No saved filter: every type is selected
            binding.option8.isChecked = true
            binding.option10.isChecked = true
            binding.option13.isChecked = true
            binding.option6.isChecked = true
            binding.option4.isChecked = true
            binding.option3.isChecked = true
            binding.option12.isChecked = true
            binding.option11.isChecked = true
            binding.option7.isChecked = true
            binding.option2.isChecked = true
            binding.option1.isChecked = true
            binding.option9.isChecked = true
            binding.option5.isChecked = true
        } else {
            // The saved string ends with a comma, so the last piece is empty. That piece and "1",
            // which has no box, match no branch and change nothing. Boxes whose codes are absent
            // are not set here.
            val types = str?.split(",")
            types?.map {
                when (it) {
                    "99" -> {
                        binding.option8.isChecked = true
                    }
                    "2" -> {
                        binding.option10.isChecked = true
                    }
                    "4" -> {
                        binding.option13.isChecked = true
                    }
                    "5" -> {
                        binding.option6.isChecked = true
                    }
                    "6" -> {
                        binding.option4.isChecked = true
                    }
                    "7" -> {
                        binding.option3.isChecked = true
                    }
                    "8" -> {
                        binding.option12.isChecked = true
                    }
                    "9" -> {
                        binding.option11.isChecked = true
                    }
                    "11" -> {
                        binding.option7.isChecked = true
                    }
                    "12" -> {
                        binding.option2.isChecked = true
                    }
                    "13" -> {
                        binding.option1.isChecked = true
                    }
                    "14" -> {
                        binding.option9.isChecked = true
                    }
                    "16" -> {
                        binding.option5.isChecked = true
                    }
                }
            }
        }
        // This is called last, once prefs is set, because the confirm handler writes through
        // prefs.
        setListener()
    }
}
