package com.zaltator.app.fragments.feedback.data;

import android.util.Log;

import java.io.File;
import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/** Sends a MailInfo over SMTP; each send answers whether the server took the mail. */
public class MailSender {
    private static final String TAG = "MailSender";
    /** The port of SMTP over SSL. */
    private static final String SSL_PORT = "465";

    public boolean sendTextMail(MailInfo mailInfo) {
        try {
            MimeMessage message = createMessage(mailInfo);
            message.setText(mailInfo.getContent(), "UTF-8");
            Transport.send(message);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "sending failed", e);
            return false;
        }
    }

    public boolean sendFileMail(MailInfo mailInfo, File file) {
        try {
            MimeMessage message = createMessage(mailInfo);
            MimeBodyPart text = new MimeBodyPart();
            text.setText(mailInfo.getContent(), "UTF-8");
            MimeBodyPart attachment = new MimeBodyPart();
            attachment.attachFile(file);
            message.setContent(new MimeMultipart(text, attachment));
            Transport.send(message);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "sending failed", e);
            return false;
        }
    }

    private MimeMessage createMessage(MailInfo mailInfo) throws MessagingException {
        Properties properties = new Properties();
        properties.put("mail.smtp.host", mailInfo.getMailServerHost());
        properties.put("mail.smtp.port", mailInfo.getMailServerPort());
        properties.put("mail.smtp.auth", String.valueOf(mailInfo.isValidate()));
        properties.put("mail.smtp.ssl.enable", String.valueOf(SSL_PORT.equals(mailInfo.getMailServerPort())));
        Authenticator authenticator = !mailInfo.isValidate() ? null : new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(mailInfo.getUserName(), mailInfo.getPassword());
            }
        };
        MimeMessage message = new MimeMessage(Session.getInstance(properties, authenticator));
        message.setFrom(new InternetAddress(mailInfo.getFromAddress()));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress(mailInfo.getToAddress()));
        message.setSubject(mailInfo.getSubject(), "UTF-8");
        message.setSentDate(new Date());
        return message;
    }
}
