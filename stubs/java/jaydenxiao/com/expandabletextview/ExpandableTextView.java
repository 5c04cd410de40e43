// Stand-in for ExpandableTextView (jaydenxiao.com.expandabletextview): a text that shows at most eight lines with a
// "全文" toggle below it when it is longer; the toggle opens the whole text and closes it again ("收起").
package jaydenxiao.com.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout {

    private static final int MAX_COLLAPSED_LINES = 8;
    private final TextView textView;
    private final TextView toggleView;
    private boolean collapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextColor(0xFF3F51B5);
        toggleView.setVisibility(GONE);
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsed = !collapsed;
                showState();
            }
        });
    }

    public void setText(CharSequence text) {
        collapsed = true;
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setText(text);
        toggleView.setVisibility(GONE);
        // The number of lines is known only once the text is laid out.
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (textView.getLineCount() > MAX_COLLAPSED_LINES) {
                    toggleView.setVisibility(VISIBLE);
                    showState();
                }
            }
        });
    }

    public CharSequence getText() {
        return textView.getText();
    }

    private void showState() {
        textView.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        toggleView.setText(collapsed ? "全文" : "收起");
    }
}
