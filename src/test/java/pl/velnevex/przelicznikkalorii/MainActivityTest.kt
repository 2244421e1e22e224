/*
 * Robolectric tests that drive MainActivity through its user interface. Each test fills the three
 * weight fields through `calculate`, presses the calculate button, and then checks the result
 * text, the field error or the soft keyboard state.
 */
package pl.velnevex.przelicznikkalorii

import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own created and resumed
     * activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun calculate(vararg values: String) {
        val fields = listOf(R.id.input_raw_weight, R.id.input_cooking_weight, R.id.input_portion)
        // `zip` stops at the shorter list, so `calculate("200")` fills only the raw weight and
        // leaves the other fields as they were.
        fields.zip(values).forEach { (id, value) -> activity.findViewById<TextInputLayout>(id).editText!!.setText(value) }
        activity.findViewById<TextView>(R.id.btnCalculate).performClick()
    }

    @Test
    fun opensTheCalculatorFromTheLauncher() {
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        assertEquals(R.id.adView, activity.mAdView.id)
    }

    @Test
    fun convertsACookedPortionToRawWeight() {
        val imm = activity.getSystemService(InputMethodManager::class.java)
        // The keyboard is shown first so that the check at the end proves the calculation hid it.
        imm.showSoftInput(activity.findViewById(R.id.input_portion), 0)
        calculate("200", "150", "300")
        assertEquals(activity.getString(R.string.messageWeight), activity.tvMessageWeight.text)
        // The expected value matches 300 × 200 ÷ 150 = 400, printed with two decimals.
        assertEquals("400.00g", activity.tvWeight.text)
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }

    @Test
    fun flagsTheFirstEmptyFieldUntilItIsFilled() {
        calculate("200")
        assertEquals(activity.getString(R.string.empty_fill), activity.inputCookingWeight.error)
        calculate("200", "150", ".")
        // The cooking weight now holds 150, so its error must be cleared even though the portion
        // holds only ".".
        assertNull(activity.inputCookingWeight.error)
    }
}
