/*
 * An Android screen that shows a banner ad and turns a portion weight of cooked food into the raw
 * weight it matches. The three validators each look up their input field, store it in a property
 * and mark it with an error when invalid. config runs them before reading those properties, then
 * computes the result, shows it to two decimals and closes the soft keyboard.
 */
package pl.velnevex.przelicznikkalorii

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.textfield.TextInputLayout

class MainActivity : AppCompatActivity() {

    lateinit var mAdView: AdView
    /**
     * These three inputs are assigned only inside the validators, not in onCreate, so reading them
     * before a validator has run throws.
     */
    lateinit var inputRawWeight: TextInputLayout
    lateinit var inputCookingWeight: TextInputLayout
    lateinit var inputPortion: TextInputLayout
    lateinit var tvMessageWeight: TextView
    lateinit var tvWeight: TextView
    lateinit var btnCalculate: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        MobileAds.initialize(this) {}
        mAdView = findViewById(R.id.adView)

        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }

    fun validateRawWeight(): Boolean {
        inputRawWeight = findViewById(R.id.input_raw_weight)

        if (inputRawWeight.editText!!.text.toString().toDoubleOrNull() == null) {
            inputRawWeight.error = getString(R.string.empty_fill)
            return false
        } else {
            inputRawWeight.error = null
            return true
        }
    }

    fun validateCookingWeight(): Boolean {
        inputCookingWeight = findViewById(R.id.input_cooking_weight)

        // An unparsable value maps to 0.0, so empty, non-numeric and zero input all fail, which
        // keeps config from dividing by zero.
        if ((inputCookingWeight.editText!!.text.toString().toDoubleOrNull() ?: 0.0) == 0.0) {
            inputCookingWeight.error = getString(R.string.empty_fill)
            return false
        } else {
            inputCookingWeight.error = null
            return true
        }
    }

    fun validatePortion(): Boolean {
        inputPortion = findViewById(R.id.input_portion)

        if (inputPortion.editText!!.text.toString().toDoubleOrNull() == null) {
            inputPortion.error = getString(R.string.empty_fill)
            return false
        } else {
            inputPortion.error = null
            return true
        }
    }
    @SuppressLint("DefaultLocale")
    fun config(v: View){

        // Validation stops at the first failure, so later fields keep whatever error state they
        // showed before.
        if(!validateRawWeight() || !validateCookingWeight() || !validatePortion()) {
            return
        }

        val rawWeight = inputRawWeight.editText!!.text.toString().toDouble()
        val cookingWeight = inputCookingWeight.editText!!.text.toString().toDouble()
        val portion = inputPortion.editText!!.text.toString().toDouble()
        // Raw weight per gram of cooked food times the portion, e.g. raw 200, cooked 400, portion
        // 100 gives 200 / 400 * 100 = 50.
        val weight = rawWeight / cookingWeight * portion

        tvMessageWeight = findViewById(R.id.tvMessageWeight)
        tvMessageWeight.text = getString(R.string.messageWeight)
        tvWeight = findViewById(R.id.tvWeight)
        // Formatting uses the default locale, so the decimal separator follows the device
        // settings.
        tvWeight.text = (String.format("%.2f", weight) + "g")
        btnCalculate = findViewById(R.id.btnCalculate)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(btnCalculate.windowToken, 0)
    }

}
