/*
 * Displays the activity_test layout through data binding. Its base context first passes through
 * the application's wrapContext, so the activity runs on the context that call returns.
 */
package app.screen2

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.main.MainApplication
import app.res.R

class TestActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MainApplication.getInstance().wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_test)
    }
}
