/*
 * Retrofit callback for the category request of a GenerateQrActivity that moves every outcome onto
 * the UI thread and hides the loading indicator first. A failure shows the some_thing_wrong string
 * through AppHelper.showMessage. A non-null body with code 200 puts its data list into a
 * CategoryAdapter on the rv_buildingType list. Any other code, or a null body, changes nothing
 * beyond the hidden loader.
 */
package garteto

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.evtezo.mynamar.R
import com.evtezo.mynamar.data.models.category.CategogryResponseModel
import com.evtezo.mynamar.qrcode.generate.GenerateQrActivity
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The category list for GenerateQrActivity: a code 200 answer fills its rv_buildingType list.
 */
 class CategoriesCallback(
     val activity: GenerateQrActivity,
     val generateQrActivity: GenerateQrActivity
) : Callback<CategogryResponseModel> {

     override fun onFailure(call: Call<CategogryResponseModel>, t: Throwable) = activity.runOnUiThread {
        AppHelper.hideLoading()
        AppHelper.showMessage(
            GenerateQrActivity.getActivity(activity),
            activity.getString(R.string.some_thing_wrong),
            true
        )

    }

     override fun onResponse(
        call: Call<CategogryResponseModel>,
        response: Response<CategogryResponseModel>
    ) = activity.runOnUiThread {
        AppHelper.hideLoading()
        Log.e("Request", "response   " +  Gson().toJson(response.body()))
        if (response.body() != null) {
            val body = response.body()!!
            if (body.code == 200) {
                val categoryList = body.data
                println("countrylist:" + categoryList)
                activity.findViewById<RecyclerView>(R.id.rv_buildingType).apply {
                    // The adapter is given generateQrActivity rather than activity, and the two
                    // constructor fields may refer to different instances.
                    adapter = com.evtezo.mynamar.qrcode.generate.CategoryAdapter(categoryList, generateQrActivity)
                }

            }

        }
    }

}
