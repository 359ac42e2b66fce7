/*
 * A province and city picker on top of ThreeWheelDialog that uses the first two wheels and hides
 * the third. The first wheel lists the province string array. Selecting a province looks up that
 * province's city array through getCities and hands it to the second wheel, which setupSecondWheel
 * keeps in cityWheel. The base class runs the setups from first to third, so the selection handler
 * registered on the first wheel reads cityWheel, which the next setup assigns. The second wheel
 * starts with the cities of the first province while initial is still true.
 */
package com.ellefen.baisheng.ui.dialog;

import android.view.View;

import com.ellefen.baisheng.R;
import com.ellarex.library.widget.WheelView;

import java.util.Arrays;
import java.util.List;

public class TwoLocationSelectDialog extends ThreeWheelDialog {
    /**
     * Returned by getListener; the base class caches it and calls it on confirm with the province
     * text, the city text and the hidden wheel's text.
     */
    private ThreeWheelListener listener;
    /**
     * Assigned in setupSecondWheel and read by the first wheel's selection handler.
     */
    private WheelView cityWheel;
    /**
     * True until the first province selection; it decides whether setupSecondWheel seeds the city
     * wheel.
     */
    private boolean initial=true;


    /**
     * No message is passed. The title, labels and cancelable flag go into the arguments bundle,
     * and the listener goes into a field.
     */
    public static TwoLocationSelectDialog newInstance(String title, String positive, String negitive, boolean cancelable,
                                               ThreeWheelListener listener){
        TwoLocationSelectDialog dialog=new TwoLocationSelectDialog();
        dialog.listener=listener;
        dialog.setArguments(getDialogBundle(title,null,positive,negitive,cancelable));
        return dialog;
    }

    @Override
    protected void setupFirstWheel(WheelView wheel) {
        // Arrays.asList wraps the resource array as a fixed-size list in resource order.
        wheel.setData(Arrays.asList(getResources().getStringArray(R.array.province)));
        wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String text) {
                // Runs on each selection and passes the chosen province's cities to the second
                // wheel through refreshData. A name that getCities does not match hands it null.
                cityWheel.refreshData(getCities(text));
                // Once cleared, this flag is never set back to true on this instance.
                initial=false;
            }
        });
    }

    @Override
    protected void setupSecondWheel(WheelView wheel) {
        // Stored so that the first wheel's selection handler can reach this wheel.
        this.cityWheel=wheel;
        // Once a province has been picked, a later setup leaves the city wheel's data unset.
        if(initial){
            // Seeds the list from entry 0 of the same province array the first wheel shows.
            wheel.setData(getCities(getResources().getStringArray(R.array.province)[0]));
        }
    }

    @Override
    protected void setupThirdWheel(WheelView wheel) {
        // Only visibility changes here. The wheel gets no data, yet the base confirm handler still
        // reads its selected text.
        wheel.setVisibility(View.GONE);
    }
    /**
     * Maps a province name to its city array by exact string match across 34 names; any other text
     * returns null.
     */
    private List<String> getCities(String province){
        // equals is called on province, so a null argument throws. Each branch reads the resource
        // array named by the same string it matches, so names must equal the province array
        // entries exactly.
        if(province.equals("北京")){
            return Arrays.asList(getResources().getStringArray(R.array.北京));
        }else if(province.equals("天津")){
            return Arrays.asList(getResources().getStringArray(R.array.天津));
        }else if(province.equals("河北")){
            return Arrays.asList(getResources().getStringArray(R.array.河北));
        }else if(province.equals("山西")){
            return Arrays.asList(getResources().getStringArray(R.array.山西));
        }else if(province.equals("内蒙古")){
            return Arrays.asList(getResources().getStringArray(R.array.内蒙古));
        }else if(province.equals("辽宁")){
            return Arrays.asList(getResources().getStringArray(R.array.辽宁));
        }else if(province.equals("吉林")){
            return Arrays.asList(getResources().getStringArray(R.array.吉林));
        }else if(province.equals("黑龙江")){
            return Arrays.asList(getResources().getStringArray(R.array.黑龙江));
        }else if(province.equals("上海")){
            return Arrays.asList(getResources().getStringArray(R.array.上海));
        }else if(province.equals("江苏")){
            return Arrays.asList(getResources().getStringArray(R.array.江苏));
        }else if(province.equals("浙江")){
            return Arrays.asList(getResources().getStringArray(R.array.浙江));
        }else if(province.equals("安徽")){
            return Arrays.asList(getResources().getStringArray(R.array.安徽));
        }else if(province.equals("福建")){
            return Arrays.asList(getResources().getStringArray(R.array.福建));
        }else if(province.equals("江西")){
            return Arrays.asList(getResources().getStringArray(R.array.江西));
        }else if(province.equals("山东")){
            return Arrays.asList(getResources().getStringArray(R.array.山东));
        }else if(province.equals("河南")){
            return Arrays.asList(getResources().getStringArray(R.array.河南));
        }else if(province.equals("湖北")){
            return Arrays.asList(getResources().getStringArray(R.array.湖北));
        }else if(province.equals("湖南")){
            return Arrays.asList(getResources().getStringArray(R.array.湖南));
        }else if(province.equals("广东")){
            return Arrays.asList(getResources().getStringArray(R.array.广东));
        }else if(province.equals("广西")){
            return Arrays.asList(getResources().getStringArray(R.array.广西));
        }else if(province.equals("海南")){
            return Arrays.asList(getResources().getStringArray(R.array.海南));
        }else if(province.equals("重庆")){
            return Arrays.asList(getResources().getStringArray(R.array.重庆));
        }else if(province.equals("四川")){
            return Arrays.asList(getResources().getStringArray(R.array.四川));
        }else if(province.equals("贵州")){
            return Arrays.asList(getResources().getStringArray(R.array.贵州));
        }else if(province.equals("云南")){
            return Arrays.asList(getResources().getStringArray(R.array.云南));
        }else if(province.equals("西藏")){
            return Arrays.asList(getResources().getStringArray(R.array.西藏));
        }else if(province.equals("陕西")){
            return Arrays.asList(getResources().getStringArray(R.array.陕西));
        }else if(province.equals("甘肃")){
            return Arrays.asList(getResources().getStringArray(R.array.甘肃));
        }else if(province.equals("青海")){
            return Arrays.asList(getResources().getStringArray(R.array.青海));
        }else if(province.equals("宁夏")){
            return Arrays.asList(getResources().getStringArray(R.array.宁夏));
        }else if(province.equals("新疆")){
            return Arrays.asList(getResources().getStringArray(R.array.新疆));
        }else if(province.equals("台湾")){
            return Arrays.asList(getResources().getStringArray(R.array.台湾));
        }else if(province.equals("香港")){
            return Arrays.asList(getResources().getStringArray(R.array.香港));
        }else if(province.equals("澳门")){
            return Arrays.asList(getResources().getStringArray(R.array.澳门));
        }else{
            // Unmatched names end here, so the caller receives null instead of a list.
            return null;
        }
    }

    @Override
    protected ThreeWheelListener getListener() {
        // Returns the listener set in newInstance; the base class caches it during content setup.
        return listener;
    }
}
