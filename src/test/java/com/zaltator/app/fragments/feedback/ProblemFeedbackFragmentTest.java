/*
 * Sends problem reports through a local GreenMail SMTP server on a free port. setUp creates the
 * sender account and points the app's mail host and port properties at the server, and tearDown
 * stops it. submit reuses the settings-tab helpers to open the feedback screen, fill both fields
 * and press submit. The tests check what arrives, the checks that stop a report from being sent, a
 * file sent as an attachment, and a refused login.
 */
package com.zaltator.app.fragments.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.cylatec.ctfit.R;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.zaltator.app.MainActivity;
import com.zaltator.app.fragments.AppSettingsFragmentTest;
import com.zaltator.app.fragments.feedback.data.MailInfo;
import com.zaltator.app.fragments.feedback.data.MailSender;
import com.zaltator.app.fragments.feedback.data.SendMailUtil;
import com.zaltator.app.fragments.settings.AppSettingsFragment;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ProblemFeedbackFragmentTest {
    private final GreenMail server = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
    private final AppSettingsFragmentTest app = new AppSettingsFragmentTest();

    @Before
    public void setUp() {
        server.start();
        // The account exists with this password, so the server refuses a login with any other one,
        // which the last test relies on.
        server.setUser("sender@mail.example", "YOUR_AUTHORIZATION_CODE");
        // Set before any screen opens so the app's mail goes to this server.
        System.setProperty("feedback.mail.host", "127.0.0.1");
        System.setProperty("feedback.mail.port", String.valueOf(server.getSmtp().getPort()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The helper is a separate instance: this class shares its activity and table fields but not
     * its tearDown.
     */
    private ProblemFeedbackFragment submit(String description, String mail) {
        app.open(MainActivity.class);
        app.tap("Problem feedback");
        ProblemFeedbackFragment screen = app.top(ProblemFeedbackFragment.class);
        ((EditText) screen.requireView().findViewById(R.id.et_problem_describe)).setText(description);
        ((EditText) screen.requireView().findViewById(R.id.et_linkman_mail)).setText(mail);
        screen.requireView().findViewById(R.id.button_problem_submit).performClick();
        return screen;
    }

    @Test
    public void reportIsMailedWithThePhoneDetailsAndTheScreenCloses() throws Exception {
        submit("The band does not sync", "user@example.com");
        // A valid report closes the feedback screen at once and leaves settings on top, while the
        // mail arrives later, hence the wait of up to ten seconds.
        assertTrue(app.top(Fragment.class) instanceof AppSettingsFragment);
        assertTrue(server.waitForIncomingEmail(10_000, 1));
        MimeMessage message = server.getReceivedMessages()[0];
        String body = GreenMailUtil.getBody(message);
        assertEquals("feedback@mail.example", message.getAllRecipients()[0].toString());
        // The body carries the description, the contact address and the Android release, model and
        // brand.
        assertTrue(body.contains("The band does not sync") && body.contains("user@example.com")
                && body.contains(Build.VERSION.RELEASE) && body.contains(Build.MODEL) && body.contains(Build.BRAND));
    }

    @Test
    public void shortDescriptionOnlyShowsTheToast() {
        // Five characters is under the seven-character minimum, so only the toast appears.
        submit("short", "user@example.com");
        assertEquals("Please describe the problem in at least 7 characters", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getReceivedMessages().length);
    }

    @Test
    public void badAddressMarksTheFieldAndSendsNothing() {
        ProblemFeedbackFragment screen = submit("The band does not sync", "not-an-address");
        EditText mail = screen.requireView().findViewById(R.id.et_linkman_mail);
        // An invalid address swaps the field's background for the warning border and recolours its
        // hint.
        assertEquals(R.drawable.textview_border_null, shadowOf(mail.getBackground()).getCreatedFromResId());
        assertEquals(screen.getResources().getColor(R.color.color_progressBar_ridding), mail.getHintTextColors().getDefaultColor());
        assertEquals(0, server.getReceivedMessages().length);
    }

    @Test
    public void fileIsMailedAsAnAttachment() throws Exception {
        File file = File.createTempFile("log", ".txt");
        Files.writeString(file.toPath(), "log line");
        // The file arrives as the second body part, named after the file and holding its content.
        SendMailUtil.send(file, "logs attached");
        assertTrue(server.waitForIncomingEmail(10_000, 1));
        MimeMultipart parts = (MimeMultipart) server.getReceivedMessages()[0].getContent();
        assertEquals(file.getName(), parts.getBodyPart(1).getFileName());
        assertEquals("log line", GreenMailUtil.getBody(parts.getBodyPart(1)));
    }

    @Test
    public void aRefusedLoginAnswersFalse() {
        MailInfo mailInfo = new MailInfo();
        mailInfo.setMailServerHost("127.0.0.1");
        mailInfo.setMailServerPort(String.valueOf(server.getSmtp().getPort()));
        mailInfo.setValidate(true);
        mailInfo.setUserName("sender@mail.example");
        mailInfo.setPassword("wrong");
        mailInfo.setFromAddress("sender@mail.example");
        mailInfo.setToAddress("feedback@mail.example");
        mailInfo.setContent("report");
        // Wrong credentials end in false rather than an exception.
        assertFalse(new MailSender().sendTextMail(mailInfo));
    }
}
