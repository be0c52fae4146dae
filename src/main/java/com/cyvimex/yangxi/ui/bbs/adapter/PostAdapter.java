/*
 * Backs the post composer's RecyclerView, creating every row's views in code and keeping the
 * composer's choices in adapter fields. Text rows write into their ComplexTextBean on each change,
 * and image rows share one height, mHeight, which setHeight changes in place and binding
 * reapplies. Choosing a front type refills mPostChildTypeData in place, the same list that every
 * TYPE row's PostChildTypeAdapter holds. Subject picks fill mSubjectIds and mSubjectNames, which
 * the caller reads back through the getters. onAttachedToRecyclerView must run before setHeight,
 * and setItemTouchHelper before a long press or setNoPic needs the touch helper.
 */
package com.cyvimex.yangxi.ui.bbs.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.bean.PostTypeChildBean;
import com.cyvimex.yangxi.bean.PostTypeResponseBean;
import com.cyvimex.yangxi.ui.bbs.activity.PostActivity;
import com.cyvimex.yangxi.ui.bbs.bean.ComplexTextBean;
import com.cyvimex.yangxi.ui.bbs.itemtouch.DefaultItemTouchHelper;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.widget.EmojiLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the post composer, built in code. The row kind is ComplexTextBean.getIsPic(): TITILE
 * and TEXT rows are EditTexts that write into their bean, PIC rows images (a long press shrinks
 * them and starts dragging), the TYPE row the sortid picker over the option fields, the SUBTYPE
 * row the threadtypes pickers (typeid, type1, type2).
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostHolder> {
    /**
     * Indexed like mSubjectIds: entry i is both the placeholder of subject column i and the title
     * of its picker.
     */
    private static final String[] SUBJECT_HINTS = {"请选择分类", "请选择类别", "请选择单位"};
    private List<ComplexTextBean> mList;
    private Activity mContext;
    /**
     * Minimum height of the text row while there are no images.
     */
    private int mDefaultHeight;
    /**
     * Current height of every image row, read when a row is created and on every bind, so recycled
     * rows pick up a changed value.
     */
    private int mHeight;
    private RxManager mRxManager;
    private OnItemClickListener mOnItemClickListener;
    private DefaultItemTouchHelper mItemTouchHelper;
    private RecyclerView mRecyclerView;
    /**
     * Starts true, so the text row shows its hint and tall minimum height until setNoPic(false) is
     * called.
     */
    private boolean noPic = true;
    private List<PostTypeResponseBean.FronttypesEntity.TypesEntity> mPostParentTypeData;
    /**
     * Never reassigned: selectParentType clears and refills it, because each TYPE row's child
     * adapter keeps this instance.
     */
    private List<PostTypeChildBean> mPostChildTypeData = new ArrayList<>();
    /**
     * sortid and name of the selected front type; both are null when nothing is selected.
     */
    private String mParentTypeID, mParentTypeName;
    private PostTypeResponseBean.ThreadtypesEntity mSubjectTypeData;
    // typeid, type1 and type2 with their labels
    private String[] mSubjectIds = new String[3];
    private String[] mSubjectNames = new String[3];

    /**
     * Image rows start at defaultHeight, the same value that sizes the empty text row.
     */
    public PostAdapter(List<ComplexTextBean> list, Activity context, int defaultHeight, RxManager rxManager, EmojiLayout emojiLayout) {
        mList = list;
        mContext = context;
        mDefaultHeight = defaultHeight;
        mHeight = defaultHeight;
        mRxManager = rxManager;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setPostParentTypeData(List<PostTypeResponseBean.FronttypesEntity.TypesEntity> postParentTypeData) {
        // Only stores the list; nothing is selected or redrawn until notifyTypeItem() is called.
        mPostParentTypeData = postParentTypeData;
    }

    /**
     * Without images the text row is tall and carries the hint; once images exist they can be
     * swiped away.
     */
    public void setNoPic(boolean noPic) {
        this.noPic = noPic;
        // A helper set later does not receive the current flag, so setItemTouchHelper should be
        // called before this.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.setSwipeEnable(!noPic);
        }
    }

    public void setItemTouchHelper(DefaultItemTouchHelper itemTouchHelper) {
        mItemTouchHelper = itemTouchHelper;
    }

    /**
     * Resizes the shown images without rebinding them, then starts dragging dragHolder if given.
     */
    public void setHeight(int height, RecyclerView.ViewHolder dragHolder) {
        // Uses mRecyclerView, which is set in onAttachedToRecyclerView. Only attached children are
        // resized here; detached image rows get mHeight when they are next bound.
        mHeight = height;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            // Image rows are the only items whose root view is an ImageView, so this test skips
            // text, type and subject rows; rows already at the height are not laid out again.
            if (child instanceof ImageView && child.getLayoutParams().height != height) {
                child.getLayoutParams().height = height;
                child.requestLayout();
            }
        }
        if (dragHolder != null) {
            // Requires setItemTouchHelper to have been called whenever a holder is passed.
            mItemTouchHelper.startDrag(dragHolder);
        }
    }

    /**
     * Selects the first front type (the 普通贴 entry when types are optional) and redraws.
     */
    public void notifyTypeItem() {
        // A null or empty type list clears the selection and the option fields;
        // notifyDataSetChanged then redraws the type label and its options.
        selectParentType(mPostParentTypeData == null || mPostParentTypeData.isEmpty() ? null : mPostParentTypeData.get(0));
        notifyDataSetChanged();
    }

    private void selectParentType(PostTypeResponseBean.FronttypesEntity.TypesEntity type) {
        mParentTypeID = type == null ? null : type.getSortid();
        mParentTypeName = type == null ? null : type.getName();
        // Cleared and refilled rather than replaced, so child adapters see the new options: a type
        // with three options leaves three entries, and a type without an option list leaves none.
        mPostChildTypeData.clear();
        if (type != null && type.getOptionlist() != null) {
            mPostChildTypeData.addAll(type.getOptionlist());
        }
    }

    public PostTypeResponseBean.ThreadtypesEntity getmSubjectTypeData() {
        return mSubjectTypeData;
    }

    public void setmSubjectTypeData(PostTypeResponseBean.ThreadtypesEntity subjectTypeData) {
        // New thread types drop all earlier picks, so the getters no longer return ids from the
        // previous types.
        mSubjectTypeData = subjectTypeData;
        mSubjectIds = new String[3];
        mSubjectNames = new String[3];
    }

    public String getmSubjecttypeID() {
        // The three getters return the picked typeid, type1 and type2 ids; each is null until its
        // column is picked.
        return mSubjectIds[0];
    }

    public String getmSubjecttypeIDS() {
        return mSubjectIds[1];
    }

    public String getmSubjecttypeIDT() {
        return mSubjectIds[2];
    }

    public String getmParentTypeID() {
        return mParentTypeID;
    }

    /**
     * Returns the live list that the TYPE row displays.
     */
    public List<PostTypeChildBean> getmPostChildTypeData() {
        return mPostChildTypeData;
    }

    private List<PostTypeResponseBean.ThreadtypesEntity.TypesEntity> subjectList(int index) {
        // Column 0 reads getTypes(), and columns 1 and 2 read the typelists entries type1 and
        // type2; without typelists those two columns get null. mSubjectTypeData must be set before
        // a SUBTYPE row is bound or clicked.
        if (index == 0) {
            return mSubjectTypeData.getTypes();
        }
        PostTypeResponseBean.ThreadtypesEntity.TypelistsEntity lists = mSubjectTypeData.getTypelists();
        return lists == null ? null : index == 1 ? lists.getType1() : lists.getType2();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind doubles as the view type, so onCreateViewHolder can build each kind from
        // its number alone.
        return mList.get(position).getIsPic();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Horizontal padding is this value and vertical padding a third of it, applied to every
        // row kind.
        int pad = (int) BaseUtil.AutoPX(30, mContext);
        View view;
        switch (viewType) {
            case PostActivity.PIC:
                ImageView img = new ImageView(mContext);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Image rows get a fixed height of mHeight; every other kind is given WRAP_CONTENT
                // below.
                img.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight));
                view = img;
                break;
            case PostActivity.TYPE:
                LinearLayout type = new LinearLayout(mContext);
                type.setOrientation(LinearLayout.VERTICAL);
                type.addView(new TextView(mContext));
                RecyclerView options = new RecyclerView(mContext);
                options.setLayoutManager(new LinearLayoutManager(mContext));
                // Nested scrolling is off, so the option list moves with the outer list instead of
                // scrolling on its own.
                options.setNestedScrollingEnabled(false);
                type.addView(options);
                view = type;
                break;
            case PostActivity.SUBTYPE:
                LinearLayout subject = new LinearLayout(mContext);
                // Three columns of equal width (width 0, weight 1), one per subject level, matched
                // by index in PostHolder and onBindViewHolder.
                for (int i = 0; i < 3; i++) {
                    subject.addView(new TextView(mContext), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
                view = subject;
                break;
            default:
                EditText edt = new EditText(mContext);
                edt.setBackgroundColor(Color.TRANSPARENT);
                edt.setGravity(Gravity.TOP | Gravity.LEFT);
                // Only the title row is single line and capped at 80 characters; text rows keep
                // the EditText defaults and stay multi-line.
                if (viewType == PostActivity.TITILE) {
                    edt.setSingleLine(true);
                    edt.setTextSize(18);
                    edt.setHint("请输入标题");
                    edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80)});
                }
                view = edt;
        }
        if (viewType != PostActivity.PIC) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.setPadding(pad, pad / 3, pad, pad / 3);
        return new PostHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final PostHolder holder, int position) {
        ComplexTextBean bean = mList.get(position);
        // The holder's bean is replaced on every bind, so after recycling the text watcher writes
        // into the row that is now shown.
        holder.bean = bean;
        switch (holder.viewType) {
            case PostActivity.PIC:
                holder.itemView.getLayoutParams().height = mHeight;
                ImageLoaderUtils.display(mContext, holder.img, bean.getImage());
                break;
            case PostActivity.TEXT:
                holder.edt.setHint(noPic ? "说点什么吧..." : "");
                holder.edt.setMinHeight(noPic ? mDefaultHeight : 0);
                // falls through to set the text
            case PostActivity.TITILE:
                // setText fires the text watcher, which writes the same text back into
                // holder.bean; this is why holder.bean is updated before the switch.
                holder.edt.setText(bean.getText());
                break;
            case PostActivity.TYPE:
                // Only the label is hidden when there are no front types; the option list stays in
                // place and is then simply empty.
                boolean hasTypes = mPostParentTypeData != null && !mPostParentTypeData.isEmpty();
                holder.typeName.setVisibility(hasTypes ? View.VISIBLE : View.GONE);
                holder.typeName.setText("帖子类型：" + (TextUtils.isEmpty(mParentTypeName) ? "" : mParentTypeName) + " ▾");
                // The option list changes in place through selectParentType, so it is refreshed on
                // each bind of this row.
                holder.childAdapter.notifyDataSetChanged();
                break;
            case PostActivity.SUBTYPE:
                for (int i = 0; i < 3; i++) {
                    List<PostTypeResponseBean.ThreadtypesEntity.TypesEntity> list = subjectList(i);
                    holder.subjects[i].setVisibility(BaseUtil.isList(list) ? View.GONE : View.VISIBLE);
                    // A picked column shows its name, and an unpicked one shows its hint with an
                    // arrow; for example, an unpicked column 1 shows "请选择类别 ▾".
                    holder.subjects[i].setText(TextUtils.isEmpty(mSubjectNames[i]) ? SUBJECT_HINTS[i] + " ▾" : mSubjectNames[i]);
                }
                break;
        }
    }

    private void pick(String title, List<String> names, DialogInterface.OnClickListener listener) {
        // Items keep the order of names, so the listener's which is an index into the list the
        // names came from.
        new AlertDialog.Builder(mContext).setTitle(title).setItems(names.toArray(new String[names.size()]), listener).show();
    }

    public class PostHolder extends RecyclerView.ViewHolder {
        /**
         * Set once from the view type; only the views for this kind are filled in.
         */
        int viewType;
        ComplexTextBean bean;
        EditText edt;
        ImageView img;
        TextView typeName;
        PostChildTypeAdapter childAdapter;
        TextView[] subjects = new TextView[3];

        PostHolder(View view, int viewType) {
            super(view);
            this.viewType = viewType;
            switch (viewType) {
                case PostActivity.PIC:
                    img = (ImageView) view;
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(v, getAdapterPosition());
                            }
                        }
                    });
                    img.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Shrinks all images to SMALL_HEIGHT and starts dragging this row;
                            // returning true consumes the press, so no click follows.
                            setHeight(PostActivity.SMALL_HEIGHT, PostHolder.this);
                            return true;
                        }
                    });
                    break;
                case PostActivity.TEXT:
                case PostActivity.TITILE:
                    edt = (EditText) view;
                    edt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Writes into holder.bean, which is the row bound most recently, not
                            // necessarily the one the holder was created for.
                            bean.setText(s.toString());
                        }
                    });
                    break;
                case PostActivity.TYPE:
                    typeName = (TextView) ((ViewGroup) view).getChildAt(0);
                    // Every TYPE holder gets an adapter over the shared mPostChildTypeData list.
                    childAdapter = new PostChildTypeAdapter(R.layout.item_post_type_child, mPostChildTypeData, mRxManager);
                    ((RecyclerView) ((ViewGroup) view).getChildAt(1)).setAdapter(childAdapter);
                    typeName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> names = new ArrayList<>();
                            // The names keep the order of mPostParentTypeData, so the picked which
                            // selects the matching type.
                            for (PostTypeResponseBean.FronttypesEntity.TypesEntity type : mPostParentTypeData) {
                                names.add(type.getName());
                            }
                            pick("帖子类型", names, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    selectParentType(mPostParentTypeData.get(which));
                                    // Rebinding this row updates its label and, through the shared
                                    // list, its options.
                                    notifyItemChanged(getAdapterPosition());
                                }
                            });
                        }
                    });
                    break;
                case PostActivity.SUBTYPE:
                    for (int i = 0; i < 3; i++) {
                        final int index = i;
                        // Child i is the i-th TextView added in onCreateViewHolder, so index ties
                        // together the click, the list and the pick arrays.
                        subjects[i] = (TextView) ((ViewGroup) view).getChildAt(i);
                        subjects[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The list is fetched at click time and kept final, so the picked
                                // which indexes the same list that was shown.
                                final List<PostTypeResponseBean.ThreadtypesEntity.TypesEntity> list = subjectList(index);
                                List<String> names = new ArrayList<>();
                                for (PostTypeResponseBean.ThreadtypesEntity.TypesEntity type : list) {
                                    names.add(type.getName());
                                }
                                pick(SUBJECT_HINTS[index], names, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Overwrites the earlier pick of this column only; the
                                        // other columns keep theirs.
                                        mSubjectIds[index] = list.get(which).getId();
                                        mSubjectNames[index] = list.get(which).getName();
                                        notifyItemChanged(getAdapterPosition());
                                    }
                                });
                            }
                        });
                    }
                    break;
            }
        }
    }
}
