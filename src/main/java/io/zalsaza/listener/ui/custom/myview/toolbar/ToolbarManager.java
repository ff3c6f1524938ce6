/*
 * Wraps a toolbar view tree inside an activity. The constructor looks up the back button, title,
 * right-side area, right image and subtitle once, and init() makes the back button finish the
 * activity. The setters then change the text, colours, visibility and click handling of those
 * cached views, so the parent passed in must contain these ids.
 */
package io.zalsaza.listener.ui.custom.myview.toolbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.zalsaza.listener.R;

public class ToolbarManager implements View.OnClickListener{
    Activity activity;
    TextView title;
    TextView subTitle;
    View toolbarBack;
    View right_layout;
    ImageView right_image;

    public ToolbarManager(Activity a, View parent) {
        this.activity = a;
        toolbarBack =parent.findViewById(R.id.toolbar_back);
         title = (TextView) parent.findViewById(R.id.toolbar_title);
        right_layout = parent.findViewById(R.id.toolbar_right);
        right_image = (ImageView)parent.findViewById(R.id.toolbar_rightimage);
        subTitle = (TextView) parent.findViewById(R.id.toolbar_subtitle);

        init();
    }

    private void init(){


        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * The right-hand text is shown through the subtitle view. A null listener leaves any earlier
     * click handler on the right area in place.
     */
    public void setRightText(String rightText, View.OnClickListener listener){
        right_layout.setVisibility(View.VISIBLE);
        subTitle.setVisibility(View.VISIBLE);
        subTitle.setText(rightText);
        if(listener!=null){
            right_layout.setOnClickListener(listener);
        }

    }


    /**
     * Hiding uses INVISIBLE, so the area keeps its space in the toolbar layout.
     */
    public void setRightVisible(boolean isVisible){
        if(isVisible){
            right_layout.setVisibility(View.VISIBLE);
        }else{
            right_layout.setVisibility(View.INVISIBLE);
        }

    }

    public void setRightImageVisible(boolean isVisible){
        if(isVisible){
            right_image.setVisibility(View.VISIBLE);
        }else{
            right_image.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * A resId of -1 is ignored and changes nothing. Any other id makes the right area and its
     * image visible.
     */
    public void setRightImageSrc(int resId){
        if(resId!=-1) {
            setRightVisible(true);
            setRightImageVisible(true);
            right_image.setImageResource(resId);

        }
    }
    public void setRightImageSrc(int resId,View.OnClickListener listener){
        if(resId!=-1) {
            setRightVisible(true);
            setRightImageVisible(true);
            right_image.setImageResource(resId);
            // Unlike setRightText, a null listener here clears the right area's click handler.
            right_layout.setOnClickListener(listener);

        }
    }


    public void setSubTitleVisible(boolean isVisible){
        if(isVisible){
            subTitle.setVisibility(View.VISIBLE);
        }else{
            subTitle.setVisibility(View.INVISIBLE);
        }

    }



    public void setTitle(String titleTxt){

        title.setText(titleTxt);
    }

    public void setTitleTxtColor(String color){
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else.
        title.setTextColor(Color.parseColor(color));
    }


    public void setTitleTxtColorResId(int colorResId){
        // Throws Resources.NotFoundException if colorResId does not name a colour resource.
        title.setTextColor(activity.getResources().getColor(colorResId));
    }

    public void setSubTitle(String titleTxt){

        subTitle.setText(titleTxt);
    }

    public void setSubTitleTxtColor(String color){
        subTitle.setTextColor(Color.parseColor(color));
    }


    public void setSubTitleTxtColorResId(int colorResId){
        subTitle.setTextColor(activity.getResources().getColor(colorResId));
    }

    /**
     * Finishes the activity only when this manager itself is registered as a click listener. The
     * back button uses its own listener from init().
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    public void setRightLayoutClickListenr(View.OnClickListener clickListenr){
        right_layout.setOnClickListener(clickListenr);
    }

}
