/*
 * Lists common questions as tappable rows, each showing a question title. Tapping a row passes
 * that question's content string to the callback given at construction. Rows are inflated once and
 * then reused, and the title, tag and click listener are reset on every bind.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;
import com.ixvetix.home.model.rest.CommonQuestion;

import java.util.List;

/**
 * Adapter class for common questions
 */
public class CommonQuestionsAdapter extends ArrayAdapter<CommonQuestion> {

    private Context mContext;
    private QuestionSelectedCallback mCallback;

    public CommonQuestionsAdapter(Context context, int resource, List<CommonQuestion> questions,
                                  QuestionSelectedCallback callback) {
        super(context, resource, questions);
        mContext = context;
        mCallback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.common_question_list_item, parent, false);
        }

        CommonQuestion item = getItem(position);
        final SelectableRowComponent questionButton = rowView.findViewById(R.id.questionButton);
        questionButton.setHeadingText(item.title);
        // The content is kept in the button's tag, so the click listener reads whatever question
        // the reused row holds when it is tapped.
        questionButton.setTag(item.content);
        questionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onQuestionSelected((String) questionButton.getTag());
            }
        });

        return rowView;
    }

    /**
     * Implemented by the screen that opens a selected question's content.
     */
    public interface QuestionSelectedCallback {
        void onQuestionSelected(String content);
    }
}
