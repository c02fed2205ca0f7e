/*
 * Full-screen dialog that cannot be cancelled and tells the user that agreeing to the privacy
 * policy and user agreement is required to continue. Its message has two clickable, coloured
 * ranges that open Agreement with type 1 (privacy) or 0 (agreement). Cancel dismisses it and calls
 * oncancel. Confirm dismisses it and stores the agreement in SharedInfoService; when a callback is
 * present, it then records two consent events through AdReqUtils and calls sure.
 */
package com.callevex.protocol;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.callevex.util.Utils;
import com.xy.httpreq.Action;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.EventTypeEnum;

public class MyConfirmDialog extends Dialog {
    private Context mContext;
    private MyProtocolDialog.dialogClick mCallback;
    private TextView contxt, sure, cancle;

    public MyConfirmDialog(Context context, MyProtocolDialog.dialogClick callback) {
        // The theme is the style resource named dialog, looked up by name.
        super(context, Utils.getId(context, "style", "dialog"));
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void show() {
        super.show();
        //show时设置宽高
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.FILL_PARENT;
        lp.height = ViewGroup.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.CENTER; // 居中对齐
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getLayoutId(mContext, "dialog_myconfirm"));


        // Neither the back key nor outside taps close it, so only the two buttons dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        contxt = findViewById(Utils.getfindId(mContext, "myconfirm_contxt"));
        sure = findViewById(Utils.getfindId(mContext, "myconfirm_sure"));
        cancle = findViewById(Utils.getfindId(mContext, "myconfirm_cancle"));


        //协议

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("根据相关规定须同意《隐私政策》和《用户协议》我们才能为您服务，我们会保障您的隐私信息安全。\n" +
                "若您仍然不同意本隐私和协议，很遗憾我们将无法继续给您提供服务。");

//隐私政策

        ClickableSpan clickableSpan1 = new ClickableSpan() {            //利用继承重写方法实现点击事件
            public void onClick(View widget) {                         //设置点击事件
                Intent intent = new Intent(getContext(), Agreement.class);
                intent.putExtra("type", 1);//type  0-协议 1-隐私
                getContext().startActivity(intent);

            }


        };

//用户协议

        ClickableSpan clickableSpan2 = new ClickableSpan() {            //利用继承重写方法实现点击事件
            public void onClick(View widget) {                         //设置点击事件

                Intent intent = new Intent(getContext(), Agreement.class);
                intent.putExtra("type", 0);//type  0-协议 1-隐私
                getContext().startActivity(intent);

            }


        };

        // Offsets count characters in the message: 9 to 15 covers 《隐私政策》 (characters 9–14) and 16
        // to 22 covers 《用户协议》 (16–21); rewording the text needs new offsets.
        builder.setSpan(clickableSpan1, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);      //利用spannable中的span方法实现对某一部分文字的效果处理
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1E88E5")), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    //利用ForegroundColorSpan方法设置字体颜色效果
        builder.setSpan(clickableSpan2, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);      //同样的方法设置第二串已有的设置链接的文字
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1E88E5")), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contxt.setMovementMethod(LinkMovementMethod.getInstance());       //设置TextView的点击事件
        contxt.setText(builder);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is stored on cancel, so the agreement flag keeps whatever value it had.
                dismiss();

                if (mCallback != null) {
                    mCallback.oncancel();
                }

            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // The agreement is saved before the callback check, so it is stored even when no
                // callback was given.
                SharedInfoService.getInstance(mContext).setIsAgreeProtocl(true);

                if (mCallback != null) {

                    // Both consent events are sent only when a callback exists, and before sure
                    // runs.
                    AdReqUtils.getInstance().setEventsOther(Action.isprotocol, Action.protocolagree);
                    AdReqUtils.getInstance().setCommonEvent(EventTypeEnum.CONSENT_PRIVACY_POLICY.getType());

                    mCallback.sure();
                }

            }
        });
    }
}
