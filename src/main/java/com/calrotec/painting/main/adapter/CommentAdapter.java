/*
 * Renders each entry of a CommentBean's back-data list as a comment row showing the commenter's
 * logo, name, time and comment text. The row also shows a preview of the commented subject, taken
 * from the entry's first subject detail. Rows are inflated once and later reused through a
 * ViewHolder kept in the view's tag. Each bind overwrites every field, including clearing images
 * and text that are absent, so nothing from a reused row shows through. The adapter only displays
 * data and sets no listeners.
 */
package com.calrotec.painting.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.CommentBean;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class CommentAdapter extends CommonAdapter{

	private Context mContext;

    private LayoutInflater mLayoutInflater;
    
    /**
     * The caller's bean is held by reference, and every method reads its back-data list on demand,
     * so the count and the rows follow its current contents.
     */
    private CommentBean commentBean;
	
	public CommentAdapter(Context pContext,CommentBean commentBean) {
        mContext = pContext;
        this.commentBean=commentBean;
        mLayoutInflater =LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return commentBean.getBackData().size();
	}

	@Override
	public Object getItem(int position) {
		return commentBean.getBackData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a new row is inflated and has its views looked up; a reused row gets its holder
		// back from the tag.
		if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_comment, null);
            viewHolder = new ViewHolder();
            viewHolder.Tv_ShortName =(TextView) convertView
                    .findViewById(R.id.tv_ShortName);
            viewHolder.Tv_CreateTime =(TextView) convertView
                    .findViewById(R.id.tv_CreateTime);
            viewHolder.Iv_Logo =(ImageView) convertView
                    .findViewById(R.id.iv_Logo);
            viewHolder.Iv_Attachment=(ImageView) convertView
                    .findViewById(R.id.iv_Attachment);
            viewHolder.Tv_Content=(TextView) convertView
                    .findViewById(R.id.tv_Content);
            viewHolder.Tv_CommentContent=(TextView) convertView
                    .findViewById(R.id.tv_CommentContent);
            
            LinearLayout rootLayout=(LinearLayout) convertView
                    .findViewById(R.id.rootLayout);
            // Scaling runs only at inflation; reused rows keep the layout that was already scaled.
            AbViewUtil.scaleContentView(rootLayout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
		
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		
		// Logo paths are relative and get IConstants.URL prepended. An empty path clears the image
		// instead, so a reused row shows no stale picture.
		if(!isEmpty(commentBean.getBackData().get(position).getLogo())){
			imageLoader.displayImage(IConstants.URL+commentBean.getBackData().get(position).getLogo(), viewHolder.Iv_Logo, options, animateFirstListener);
		}else{
			viewHolder.Iv_Logo.setImageDrawable(null);
		}
		
		// The attachment preview needs all three conditions: a non-null detail list, at least one
		// element, and a non-empty attachment on element 0. Only the first detail is used; later
		// ones are ignored.
		if(commentBean.getBackData().get(position).getListSubjectDetail()!=null&&commentBean.getBackData().get(position).getListSubjectDetail().size()>0&&!isEmpty(commentBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment())){
			imageLoader.displayImage(IConstants.URL+commentBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment(), viewHolder.Iv_Attachment, options, animateFirstListener);
		}else{
			viewHolder.Iv_Attachment.setImageDrawable(null);
		}
		
		if(commentBean.getBackData().get(position).getListSubjectDetail()!=null&&commentBean.getBackData().get(position).getListSubjectDetail().size()>0){
			viewHolder.Tv_Content.setText(commentBean.getBackData().get(position).getListSubjectDetail().get(0).getContent());
		}else{
			// The text is reset to empty rather than left alone; otherwise a reused row would keep
			// the previous entry's subject text.
			viewHolder.Tv_Content.setText("");
		}
		
		viewHolder.Tv_ShortName.setText(commentBean.getBackData().get(position).getShortName());
		viewHolder.Tv_CreateTime.setText(commentBean.getBackData().get(position).getCreateTime());
		viewHolder.Tv_CommentContent.setText(commentBean.getBackData().get(position).getCommentContent());
		
		return convertView;
		
	}
	
	static class ViewHolder {
		private TextView Tv_ShortName;
		private TextView Tv_CreateTime;
		private ImageView Iv_Logo;
		private ImageView Iv_Attachment;
		private TextView Tv_Content;
		private TextView Tv_CommentContent;
    }
}
