/*
 * Feedback screen where the user types a problem description and a contact email. On submit, the
 * description must exceed six characters and the email must match a pattern. The description is
 * then joined with the email and device details read once when the view is created, passed to
 * SendMailUtil.send, and the screen is left. A rejected email restyles the field as an error, and
 * the next edit restores the normal style. Touching any non-text view in the layout hides the soft
 * keyboard.
 */
package com.zaltator.app.fragments.feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.davee.assistant.widget.NavigationBar;

import com.zaltator.app.fragments.BaseFragment;
import com.zaltator.app.fragments.feedback.data.SendMailUtil;
import com.zaltator.app.utils.SystemUtils;
import com.cylatec.ctfit.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProblemFeedbackFragment extends BaseFragment {
    private EditText mEtProblem;
    private EditText mEtMail;
    /**
     * Set in onCreate and used later by the touch listeners attached in UpdateUI.
     */
    private InputMethodManager inputMethodManager;
    private LinearLayout layout;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_problem_feedback;
    }

    @Override
    protected void onNavigationBarCreated(@NonNull NavigationBar bar) {
        super.onNavigationBarCreated(bar);
        bar.setTitle(R.string.setting_proplem_feedback_title);
        bar.setFillStatusBar(true);

    }

    @Override
    public boolean shouldHideSupportNavigationBar() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        mEtProblem = findViewById(R.id.et_problem_describe);
        mEtMail = findViewById(R.id.et_linkman_mail);
        layout = findViewById(R.id.layout_proplem_feedback);

        // Read once here and captured by the click listener, so every submission from this view
        // reports the same values.
        String systemVersion = SystemUtils.getSystemVersion();
        String systemModel = SystemUtils.getSystemModel();
        String systemLanguage = SystemUtils.getSystemLanguage();
        String deviceBrand = SystemUtils.getDeviceBrand();

        mEtMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mEtMail.setBackground(getResources().getDrawable(R.drawable.textview_border));
                mEtMail.setHint(R.string.setting_mail_address);
                mEtMail.setHintTextColor(getResources().getColor(R.color.hint_feedback));
            }
        });

        // Starts the recursive walk at the root layout, so every view beneath it gets the
        // keyboard-hiding listener.
        UpdateUI(layout);

        findViewById(R.id.button_problem_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least seven characters are required: "crashes" passes, while "broken" (six)
                // shows the toast instead.
                if (!TextUtils.isEmpty(mEtProblem.getText().toString()) && mEtProblem.getText().toString().length() > 6) {
                    String checkEmail = "\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}";
                    Pattern regex = Pattern.compile(checkEmail);
                    String mail = mEtMail.getText().toString();
                    Matcher matcherMail = regex.matcher(mail);
                    if (matcherMail.matches() && !TextUtils.isEmpty(mail)) {
                        String mailContent = mEtProblem.getText().toString()
                                + "\n邮箱地址: "
                                + mail
                                + "\n手机系统版本号: "
                                + systemVersion
                                + "\n手机型号: "
                                + systemModel
                                + "\n手机系统语言: "
                                + systemLanguage
                                + "\n手机厂商: "
                                + deviceBrand;
                        // send only starts a worker thread and returns, so the screen closes
                        // without waiting for the result. The result toast is shown later from
                        // that thread.
                        SendMailUtil.send(mailContent);
                        gotoMain();
                    } else {
                        mEtMail.setBackground(getResources().getDrawable(R.drawable.textview_border_null));
                        mEtMail.setHint(R.string.setting_mail_address);
                        mEtMail.setHintTextColor(getResources().getColor(R.color.color_progressBar_ridding));
                    }
                } else {
                    Toast.makeText(mActivity, getString(R.string.setting_proplem_discrible), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Pops this fragment when it is hosted in a navigation fragment, and otherwise finishes.
     */
    private void gotoMain() {
        if (getNavigationFragment() != null) {
            getNavigationFragment().popFragment(true);
        } else {
            finish();
        }
    }

    @Override
    protected boolean shouldCreateNavigationBar() {
        return true;
    }

    /**
     * Recurses through the whole tree and sets the listener on every non-EditText view, ViewGroups
     * included. This replaces any touch listener those views already had.
     */
    public void UpdateUI(View view) {
        // 设置监听
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    inputMethodManager.hideSoftInputFromWindow(
                            v.getWindowToken(), 0);
                    // Returning false leaves the event unconsumed, so the view's normal click and
                    // scroll handling still runs.
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                UpdateUI(innerView); // 递归遍历
            }
        }
    }
}
