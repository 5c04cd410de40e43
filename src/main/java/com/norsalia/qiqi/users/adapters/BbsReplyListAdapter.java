/*
 * Renders a list of forum replies in a RecyclerView, each as one styled line of text: the
 * replier's name, optionally " 回复 " and the replied-to name, then the reply content.
 * onBindViewHolder builds a SpannableString in which each name is bold, coloured and carries a
 * UserInfoClickSpan, and every match of a 7-to-11-digit pattern in the content becomes a blue
 * clickable number. Tapping a number calls setClick, which offers calling, copying or saving it to
 * contacts. Tapping elsewhere on the text reports the position and item to the registered
 * ReplyClickListener.
 */
package com.norsalia.qiqi.users.adapters;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.ReplyListBean;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.TextViewWithClick;
import com.norsalia.qiqi.users.ui.UserInfoClickSpan;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BbsReplyListAdapter extends RecyclerView.Adapter<BbsReplyListAdapter.MyViewHolder> {


	/**
	 * Optional callback for taps on a reply's text; while it is null, taps outside the spans do
	 * nothing.
	 */
	private ReplyClickListener replyClickListener = null;

	public ReplyClickListener getReplyClickListener() {
		return replyClickListener;
	}

	public void setReplyClickListener(ReplyClickListener replyClickListener) {
		this.replyClickListener = replyClickListener;
	}

	/**
	 * Replaced by the parent's context in onCreateViewHolder; setClick uses whichever context is
	 * current for dialogs, the clipboard and starting activities.
	 */
	private Context context;
	private List<ReplyListBean> replyList;
	/**
	 * Layout resource id inflated for every row; it must contain a TextViewWithClick with id
	 * reply_tv.
	 */
	private int src;

	public BbsReplyListAdapter(Context context, int src,List<ReplyListBean> replyList) {
		this.context = context;
		this.replyList = replyList;
		this.src = src;
	}


	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		context = parent.getContext();
		View view = LayoutInflater.from(parent.getContext()).inflate(src, parent, false);
		return new MyViewHolder(view);
	}


	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// Absolute text size in pixels, applied by AbsoluteSizeSpan over the whole string.
		final int TXT_SIZE = 35;
		//有可能回复无回复人
		String  replyUserNameStr = replyList.get(position).getReplyName();
		// Built even when there is no replied-to user, but only used in the branch below where
		// that name is non-empty.
		String  replyNameStr = replyList.get(position).getBeReplyName() + "：";

		final String content = replyList.get(position).getContent();
		holder.reply_tv.setMovementMethod(LinkMovementMethod.getInstance());

		// With a replied-to name the text is replier + " 回复 " + replied-to + "：" + content, and
		// every span offset follows these pieces: for replier "ab" and replied-to "cd", the
		// replier covers 0–2, the separator 2–6, "cd：" 6–9, and the content starts at 9.
		if(!TextUtils.isEmpty(replyList.get(position).getBeReplyName())) {

			String str = replyUserNameStr+" 回复 "+replyNameStr+content;
			//这个str就是你要设置的textview的内容
			SpannableString spannableString = new SpannableString(str);
			//设置评论内容字体大小
			spannableString.setSpan(new AbsoluteSizeSpan(TXT_SIZE), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//以下代码设置可以点击
			spannableString.setSpan(new UserInfoClickSpan(replyList.get(position).getUserId()), 0, replyUserNameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//以下代码设置可以点击
			spannableString.setSpan(new UserInfoClickSpan(replyList.get(position).getBeReplyUserId()), replyUserNameStr.length() + " 回复 ".length(),  replyUserNameStr.length() +  " 回复 ".length() + replyNameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//设置回复人颜色
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_5cc0bd)), 0, replyUserNameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, replyUserNameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//设置回复
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_606060)), replyUserNameStr.length(), replyUserNameStr.length() + " 回复 ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//设置回复人颜色
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_5cc0bd)), replyUserNameStr.length() + " 回复 ".length(), replyUserNameStr.length() + " 回复 ".length() + replyNameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//设置回复人加粗
			spannableString.setSpan(new StyleSpan(Typeface.BOLD), replyUserNameStr.length() + " 回复 ".length(), replyUserNameStr.length() + " 回复 ".length() + replyNameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


			// Matches are found in the content alone, so each start is shifted by the prefix
			// length: in the example above, a number found at offset 5 of the content spans from
			// 14 in the whole string.
			Matcher matcher = pattern.matcher(content);
			while (matcher.find()) {
				// The pattern is greedy, so a longer digit run yields an 11-digit match first; the
				// leftover digits form another match only if at least 7 of them remain.
				final String number = matcher.group();
				spannableString.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						// Passes the matched digits and the full content to setClick.
						setClick(number, content);
					}
					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						// Replaces the default link look with a fixed blue colour and no
						// underline.
						ds.setColor(Color.parseColor("#00a2ff"));
						ds.setUnderlineText(false);//不显示下划线
					}
				}, replyUserNameStr.length() + " 回复 ".length() + replyNameStr.length() + matcher.start(), replyUserNameStr.length() + " 回复 ".length() + replyNameStr.length() + matcher.start() + number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			holder.reply_tv.setText(spannableString);
			//一定要加，否则点击事件不响应
			holder.reply_tv.setMovementMethod(LinkMovementMethod.getInstance());
		}else {
			// Without a replied-to name the text is replier + "：" + content; the colon falls
			// inside the clickable, coloured, bold name span, and numbers are offset by this
			// prefix only.
			String replyNameStr1 = replyList.get(position).getReplyName() + "：";
			String str = replyNameStr1+content;
			//这个str就是你要设置的textview的内容
			SpannableString spannableString = new SpannableString(str);
			//设置评论内容字体大小
			spannableString.setSpan(new AbsoluteSizeSpan(TXT_SIZE), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new UserInfoClickSpan(replyList.get(position).getUserId()), 0, replyNameStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_5cc0bd)), 0, replyNameStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, replyNameStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


			Matcher matcher = pattern.matcher(content);
			while (matcher.find()) {
				final String number = matcher.group();
				spannableString.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						setClick(number, content);
					}
					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						ds.setColor(Color.parseColor("#00a2ff"));
						ds.setUnderlineText(false);//不显示下划线
					}
				}, replyNameStr1.length() + matcher.start(), replyNameStr1.length() + matcher.start() + number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			holder.reply_tv.setText(spannableString);
			//一定要加，否则点击事件不响应
			holder.reply_tv.setMovementMethod(LinkMovementMethod.getInstance());
		}


		// Registered on each bind, replacing the listener of a recycled holder; the position
		// reported is the one captured at bind time.
		holder.reply_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getReplyClickListener() != null) {
					getReplyClickListener().onClick(position, replyList.get(position));
				}
			}
		});
	}


	/**
	 * Choices for the contact dialog in setClick: index 0 creates a new contact and index 1 adds
	 * the number to an existing one.
	 */
	final String[] addInfo = { "新建联系人", "添加到已有联系人" };
	/**
	 * A digit followed by 6 to 10 more, so 7 to 11 digits in a row; it is initialised at
	 * construction, before any bind uses it.
	 */
	private Pattern pattern = Pattern.compile("[0-9]\\d{6,10}");

	/**
	 * Builds an action sheet titled with the number and three items that share one listener, which
	 * branches on the values 1, 2 and 3 passed back by ActionSheetDialog.
	 */
	private void setClick(String number, String content){
		final String numStr = number;
		final String cont = content;

		String[] stringItems = new String[] { "呼叫", "复制号码", "添加到手机通讯录" };
		final ActionSheetDialog dialog = new ActionSheetDialog(context);
		dialog.setTitle(numStr + "可能是一个电话号码，你可以");
		for(int i = 0; i < 3;i++){
			dialog.addSheetItem(stringItems[i],  R.color.color_34AEFF,
					new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							switch (which) {
								case 1:
									// Takes the first occurrence of the number in the content,
									// spanning its length.
									Intent intent = new Intent(  Intent.ACTION_CALL  , Uri.parse("tel:" + cont.substring(cont.indexOf(numStr),cont.indexOf(numStr)+numStr.length())));
									// Without CALL_PHONE permission the tap just returns; nothing
									// is requested or shown.
									if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
										return;
									}
									context.startActivity(intent);
									break;
								case 2:
									//获取系统剪贴板
									ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
									//创建一个剪贴数据集，包含一个普通文本类型的剪贴数据
									ClipData clip = ClipData.newPlainText("Label", cont.substring(cont.indexOf(numStr),cont.indexOf(numStr)+numStr.length()));
									//把数据集设置（复制）到剪贴板
									clipboard.setPrimaryClip(clip);
									Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
									break;
								case 3:
									// Opens a second dialog listing addInfo to choose how the
									// number is saved.
									AlertDialog.Builder builder = new AlertDialog.Builder(context);
									builder.setItems(addInfo, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											Intent intent;
											switch (which) {
												// Inserts into the contacts provider with the number
												// in the secondary_phone extra.
												case 0:// 添加新联系人
													intent = new Intent(
															Intent.ACTION_INSERT,
															Uri.withAppendedPath(
																	Uri.parse("content://com.android.contacts"),
																	"contacts"));
													intent.setType("vnd.android.cursor.dir/person");
													intent.putExtra("secondary_phone", numStr);
													context.startActivity(intent);
													break;
												// 添加到已有联系人
												case 1:
													// Lets the user pick or create a contact, with the
													// number in the phone extra.
													intent = new Intent(
															Intent.ACTION_INSERT_OR_EDIT);
													intent.setType("vnd.android.cursor.item/contact");
													intent.putExtra("phone", numStr);
													intent.putExtra("phone_type", 3);
													context.startActivity(intent);
													break;
											}
										}
									});
									builder.create().show();
									break;
							}
						}
					});
		}
		// Shown only after all three items are added.
		dialog.show();
	}


	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return replyList != null ? replyList.size() : 0;
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		private TextViewWithClick reply_tv;
		private MyViewHolder(View view) {
			super(view);
			reply_tv = (TextViewWithClick) view.findViewById(R.id.reply_tv);

		}


	}


	/**
	 * Receives the tapped row's position and its bean.
	 */
	public interface ReplyClickListener {
		void onClick(int position, ReplyListBean mCommentDetails);
	}
}
