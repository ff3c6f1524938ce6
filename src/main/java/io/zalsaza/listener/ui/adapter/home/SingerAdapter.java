/*
 * Binds the singer-ranking list, which mixes one header row of filter radio groups with rows of
 * singers. The header is built once: convert keeps headerInfo from the first header item it sees,
 * then builds three radio groups (region, sex, style) from its lists. Each group's change listener
 * stores the chosen entry under a fixed key in the shared map. It then hands the whole map to the
 * registered SingerTypeChoseLisenter, so the map holds the latest choice for every group touched
 * so far. Singer rows show a name and a circle-cropped photo loaded by Glide.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.image.GlideCircleTransform;
import io.zalsaza.listener.netapi.bean.SingerInfo;
import io.zalsaza.listener.netapi.bean.SingerTypeInfo;
import io.zalsaza.listener.ui.adapter.home.iteminfo.SingerMutilInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 歌手榜adapter
 */

public class SingerAdapter extends BaseMutilItemAdapter<SingerMutilInfo> {

    /**
     * Set on the first header bind and never cleared, so later header binds, including a recycled
     * header view, skip rebuilding the radio groups.
     */
    SingerTypeInfo headerInfo;
    /**
     * Latest choice per filter, keyed "region", "sex" or "style"; a key stays absent until its
     * group fires a change whose checked button carries a tag.
     */
    Map<String, SingerTypeInfo.BaseTypeInfo> map = new HashMap<>();
    SingerTypeChoseLisenter lisenter;

    public SingerAdapter(Context context) {
        super(context);
        // Header rows inflate item_singer_header, whose root view convert casts to LinearLayout.
        addItemType(SingerMutilInfo.TYPE_HEADER, R.layout.item_singer_header);
        addItemType(SingerMutilInfo.TYPE_SINGER, R.layout.item_localsinger);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingerMutilInfo item) {
        int itemType = item.getItemType();
        if (itemType == SingerMutilInfo.TYPE_HEADER && headerInfo == null) {
            headerInfo = item.getHeaderInfo();
            LinearLayout convertView = (LinearLayout) helper.getConvertView();
            addHeader(convertView, headerInfo);
        }
        if (itemType == SingerMutilInfo.TYPE_SINGER) {
            // Singer rows reuse the local-singer layout, hiding its more button and its song
            // count.
            helper.setVisible(R.id.song_more, false);

            SingerInfo singerInfo = item.getSingerInfo();
            helper.setText(R.id.song_name, singerInfo.getSingerName());
            helper.setVisible(R.id.song_count, false);

            // The photo passes through GlideCircleTransform before reaching the song_artist view.
            Glide.with(mContext)
                    .load(singerInfo.getSingerPhoto())
                    .transform(new GlideCircleTransform(mContext))
                    .into((ImageView) helper.getView(R.id.song_artist));

        }

    }

    /**
     * A null typeInfo adds nothing and leaves the header empty. Otherwise each list goes to
     * addRadioButton, which prepends an entry to it, before the listeners are attached.
     */
    private void addHeader(LinearLayout headerView, SingerTypeInfo typeInfo) {
        if (typeInfo != null) {
            RadioGroup region = (RadioGroup) headerView.findViewById(R.id.singer_header_radiogroup_region);
            RadioGroup sex = (RadioGroup) headerView.findViewById(R.id.singer_header_radiogroup_sex);
            RadioGroup style = (RadioGroup) headerView.findViewById(R.id.singer_header_radiogroup_style);
            List<SingerTypeInfo.BaseTypeInfo> areas = typeInfo.getAreas();
            List<SingerTypeInfo.BaseTypeInfo> sexs = typeInfo.getSexs();
            List<SingerTypeInfo.BaseTypeInfo> types = typeInfo.getTypes();

            addRadioButton(region, areas);
            addRadioButton(sex, sexs);
            addRadioButton(style, types);
            region.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // This lookup works because addRadioButton gives each button an id equal to
                    // its index, so the checked id is also the child position. The tag is the
                    // BaseTypeInfo that button was built from.
                    SingerTypeInfo.BaseTypeInfo tag = (SingerTypeInfo.BaseTypeInfo) group.getChildAt(group.getCheckedRadioButtonId()).getTag();
                    if (tag != null) {
                        Log.e(TAG, "onCheckedChanged: tag=" + tag.toString());
                        map.put("region", tag);
                    }
                    // The listener is called even when nothing was stored, and it receives the map
                    // as it stands.
                    if (lisenter != null) {
                        lisenter.onType(map);
                    }
                }
            });
            sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // Same lookup as the region group, stored under "sex".
                    SingerTypeInfo.BaseTypeInfo tag = (SingerTypeInfo.BaseTypeInfo) group.getChildAt(group.getCheckedRadioButtonId()).getTag();
                    if (tag != null) {
                        Log.e(TAG, "onCheckedChanged: tag=" + tag.toString());
                        map.put("sex", tag);
                    }
                    if (lisenter != null) {
                        lisenter.onType(map);
                    }
                }
            });
            style.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // Same lookup as the region group, stored under "style".
                    SingerTypeInfo.BaseTypeInfo tag = (SingerTypeInfo.BaseTypeInfo) group.getChildAt(group.getCheckedRadioButtonId()).getTag();
                    if (tag != null) {
                        Log.e(TAG, "onCheckedChanged: tag=" + tag.toString());
                        map.put("style", tag);
                    }
                    if (lisenter != null) {
                        lisenter.onType(map);
                    }
                }
            });
        }
    }

    /**
     * Clears the group, then inserts an all entry ("全部", empty dict code) at index 0 of the given
     * list itself, so the caller's list grows by one on each call. One button is then added per
     * entry. Example: three areas give four buttons with ids 0 to 3, and button 0 starts checked.
     */
    public void addRadioButton(RadioGroup group, List<SingerTypeInfo.BaseTypeInfo> entity) {
        group.removeAllViews();
        SingerTypeInfo.BaseTypeInfo baseTypeInfo = new SingerTypeInfo.BaseTypeInfo();
        baseTypeInfo.setDictName("全部");
        baseTypeInfo.setDictCode("");
        entity.add(0, baseTypeInfo);
        int size = entity.size();
        // The buttons share this params object; the last button gets its own copy that also
        // carries a rightMargin.
        RadioGroup.LayoutParams rlp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        rlp.leftMargin = (int) mContext.getResources().getDimension(R.dimen.x10);
        rlp.weight = 1;
        for (int i = 0; i < size; i++) {
            RadioButton radioButton = new RadioButton(mContext);
            // Text colour comes from a state list, so checked and unchecked buttons look
            // different. The zero-colour ColorDrawable replaces the default radio mark.
            ColorStateList colorList = mContext.getResources().getColorStateList(R.color.selector_raidobutton);
            radioButton.setTextColor(colorList);
            radioButton.setButtonDrawable(new ColorDrawable(0));
            String name = entity.get(i).getDictName();
            // An entry with no name still gets a button, kept invisible, so it holds its slot and
            // its id still matches its index.
            if (name != null) {
                radioButton.setText(name);
            } else {
                radioButton.setText("组合");
                radioButton.setVisibility(View.INVISIBLE);
            }
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setTextSize(16);
            // Id equals position, and the change listeners rely on this to find the checked child.
            radioButton.setId(i);
            radioButton.setTag(entity.get(i));
            if (i == size - 1) {
                rlp = new RadioGroup.LayoutParams(rlp);
                rlp.weight = 1;
                rlp.rightMargin = (int) mContext.getResources().getDimension(R.dimen.x5);
            }
            // Button 0 is checked here, before addHeader attaches the change listeners, so this
            // initial check does not reach onType.
            if (i == 0) {
                radioButton.setChecked(true);
            }
            radioButton.setLayoutParams(rlp);
            group.addView(radioButton);
        }
    }

    /**
     * Receives the adapter's own selection map, not a copy, on every change.
     */
    public interface SingerTypeChoseLisenter {
        void onType(Map<String, SingerTypeInfo.BaseTypeInfo> map);
    }

    public void setOnSingerTypeChoseLisenter(SingerTypeChoseLisenter lisenter) {
        this.lisenter = lisenter;
    }
}
