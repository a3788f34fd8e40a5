package com.zaltator.app.fragments.feedback.data;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zaltator.app.MyApplication;
import com.cylatec.ctfit.R;

import java.io.File;

public class SendMailUtil {

    /**
     * 收件箱
     */
    private final static String MAIL_RECEIVE_ADDRESS = "feedback@mail.example";

    /**
     * 发件箱
     */
    private final static String MAIL_SEND_ADDRESS = "sender@mail.example";

    /**
     * 服务器地址
     */
    private final static String MAIL_SEND_SERVER_ADDRESS = "smtp.qq.com";
    /**
     * 端口
     */
    private final static String MAIL_SEND_PORT_NUMBER = "465";
    private final static String MAIL_SEND_AUTHORIZATION_CODE ="YOUR_AUTHORIZATION_CODE";

    //发送文件
    public static void send(File srcFile, String mailContent){
        final MailInfo mailInfo =createMail(mailContent);
        final MailSender sms = new MailSender();
        // Sending blocks on the network, so it runs on a new thread.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                if (sms.sendFileMail(mailInfo,srcFile)) {
                    show("发送成功");
                }else {
                    show("发送失败");
                }

            }
        }).start();
    }
    /**
     * Toast needs a Looper on the calling thread, so the worker thread prepares one. loop() returns
     * once the toast has had time to show, so the thread ends; this may run only once per thread
     * because prepare() throws if called a second time.
     */
    private static void show(String msg) {
        Looper.prepare();
        Toast.makeText(MyApplication.getInstance(),msg, Toast.LENGTH_SHORT).show();
        new Handler(Looper.myLooper()).postDelayed(Looper.myLooper()::quitSafely, 3500);
        Looper.loop();
    }

    //发送文本内容
    public static void send(String mailContent){
        final MailInfo mailInfo =createMail(mailContent);
        final MailSender sms = new MailSender();
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                if (sms.sendTextMail(mailInfo)) {
                    show(MyApplication.getInstance().getString(R.string.settings_alarms_syncing_success));

                }else {
                    show(MyApplication.getInstance().getString(R.string.settings_saving_failed));
                }

            }
        }).start();

    }


    @NonNull
    private static MailInfo createMail(String mContent) {
        final MailInfo mailInfo=new MailInfo();
        // Settings so that a run can point the mail at another server; the given one by default.
        mailInfo.setMailServerHost(System.getProperty("feedback.mail.host", MAIL_SEND_SERVER_ADDRESS));
        mailInfo.setMailServerPort(System.getProperty("feedback.mail.port", MAIL_SEND_PORT_NUMBER));
        mailInfo.setValidate(true);
        mailInfo.setUserName(MAIL_SEND_ADDRESS);
        mailInfo.setPassword(MAIL_SEND_AUTHORIZATION_CODE);
        mailInfo.setFromAddress(MAIL_SEND_ADDRESS);
        mailInfo.setToAddress(MAIL_RECEIVE_ADDRESS);
        mailInfo.setSubject("Feedback for abyxp Android");
        mailInfo.setContent(mContent);

        return mailInfo;
    }

}
