/*
 * Shows one notification in full: title, body, time, an optional hero image and an optional link
 * button, plus a share action. handleIntent chooses the source. With an entity id extra, it marks
 * that notification read and loads it from the repository, falling back to the title and body
 * extras when the lookup returns null. Without an id, it uses the extras directly. Both display
 * paths fill the notificationTitle, notificationBody and notificationLink fields, which the share
 * and link buttons read later, so those buttons act on whatever was displayed last.
 */
package com.ixveria.estghfar.activies;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixveria.estghfar.R;
import com.ixveria.estghfar.notification.ArabicTimeUtils;
import com.ixveria.estghfar.notification.NotificationEntity;
import com.ixveria.estghfar.notification.NotificationRepository;

public class NotificationDetailActivity extends BaseActivity {

    private ShapeableImageView imageView;
    private TextView titleView;
    private TextView timeView;
    private TextView bodyView;
    private View headerBar;
    private MaterialButton linkBtn;
    private FloatingActionButton shareFab;
    private FrameLayout heroContainer;

    private NotificationRepository repo;
    /**
     * These cache the displayed notification. Only displayNotification and displayFromExtras set
     * them, and shareNotification and openLink read them. They stay null until one display path
     * has run.
     */
    private String notificationLink;
    private String notificationTitle;
    private String notificationBody;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);

        repo = NotificationRepository.getInstance(this);

        MaterialToolbar toolbar = findViewById(R.id.toolbar_detail);
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));

        heroContainer = findViewById(R.id.hero_container);
        imageView = findViewById(R.id.detail_image);
        headerBar = findViewById(R.id.detail_header_bar);
        titleView = findViewById(R.id.detail_title);
        timeView = findViewById(R.id.detail_time);
        bodyView = findViewById(R.id.detail_body);
        linkBtn = findViewById(R.id.detail_link_btn);
        shareFab = findViewById(R.id.detail_share_fab);

        shareFab.setOnClickListener(v -> onShareClick(v));

        linkBtn.setOnClickListener(v -> onLinkClick(v));

        // handleIntent fills the views, so it has to run after every findViewById above; an
        // earlier call would hit null fields.
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the notification now on screen
        // when this activity is reused for a new one.
        setIntent(intent);
        handleIntent(intent);
    }

    void onBackClick(View v) {
        finish();
    }

    void onShareClick(View v) {
        shareNotification();
    }

    void onLinkClick(View v) {
        openLink();
    }

    private void handleIntent(Intent intent) {
        if (intent == null)
            return;

        String entityId = intent.getStringExtra("notification_entity_id");
        if (entityId != null && !entityId.isEmpty()) {
            // The read flag is set before the lookup, so it is set even when the entity is not
            // found and the screen falls back to extras or closes.
            repo.markAsRead(entityId);
            // The result arrives off the main thread, so switch back before touching views
            repo.getByIdAsync(entityId, entity -> new Handler(Looper.getMainLooper()).post(() -> {
                // The callback can run after the user has left, so this check skips view updates
                // on an activity that is going away.
                if (!isDestroyed() && !isFinishing()) {
                    if (entity != null) {
                        displayNotification(entity);
                    } else {
                        // A missing row, for example one already deleted, still shows whatever the
                        // launching intent carried.
                        displayFromExtras(intent);
                    }
                }
            }));
        } else {
            displayFromExtras(intent);
        }
    }

    private void displayNotification(NotificationEntity entity) {
        if (isDestroyed() || isFinishing())
            return;

        notificationTitle = entity.getTitle();
        notificationBody = entity.getBody();
        notificationLink = entity.getLinkUrl();

        titleView.setText(notificationTitle != null ? notificationTitle : "");
        bodyView.setText(notificationBody != null ? notificationBody : "");
        // This uses the stored receivedAt timestamp, while the extras path has no stored time.
        timeView.setText(ArabicTimeUtils.formatFullDate(entity.getReceivedAt()));

        setupImage(entity.getImageUrl());
        setupLinkButton(entity.getLinkUrl());
    }

    private void displayFromExtras(Intent intent) {
        if (isDestroyed() || isFinishing())
            return;

        String title = intent.getStringExtra("notification_title");
        String body = intent.getStringExtra("notification_body");
        String imageUrl = intent.getStringExtra("notification_image_url");
        String linkUrl = intent.getStringExtra("notification_link_url");

        // When title and body are both null or empty there is nothing to show, so the activity
        // closes itself instead of rendering a blank page.
        if ((title == null || title.isEmpty()) && (body == null || body.isEmpty())) {
            finish();
            return;
        }

        // An empty or absent title falls back to the app name, and an absent body becomes an empty
        // string. An absent link stays null, which hides the link button.
        notificationTitle = (title != null && !title.isEmpty()) ? title : getString(R.string.app_name);
        notificationBody = body != null ? body : "";
        notificationLink = linkUrl;

        titleView.setText(notificationTitle);
        bodyView.setText(notificationBody);
        // The extras carry no timestamp, so the current time is shown as the received time.
        timeView.setText(ArabicTimeUtils.formatFullDate(System.currentTimeMillis()));

        setupImage(imageUrl);
        setupLinkButton(linkUrl);
    }

    private void setupImage(String imageUrl) {
        if (isDestroyed() || isFinishing())
            return;

        // An image switches layouts: the hero container is shown and the plain header bar hidden.
        // Without an image it is the other way round, so exactly one of the two is visible after
        // each call.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            heroContainer.setVisibility(View.VISIBLE);
            headerBar.setVisibility(View.GONE);
            // Glide is bound to this activity's lifecycle, and the transparent placeholder keeps
            // the hero area empty until the image loads.
            Glide.with(this)
                    .load(imageUrl)
                    .transform(new CenterCrop())
                    .placeholder(android.R.color.transparent)
                    .into(imageView);
        } else {
            heroContainer.setVisibility(View.GONE);
            headerBar.setVisibility(View.VISIBLE);
        }
    }

    private void setupLinkButton(String linkUrl) {
        // This sets visibility only. The click handler reads notificationLink, which both display
        // paths set to the same URL passed here.
        if (linkUrl != null && !linkUrl.isEmpty()) {
            linkBtn.setVisibility(View.VISIBLE);
        } else {
            linkBtn.setVisibility(View.GONE);
        }
    }

    private void openLink() {
        if (notificationLink != null && !notificationLink.isEmpty()) {
            // Any failure to start a viewer, such as no app handling the URI, is swallowed, so the
            // screen stays open.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notificationLink)));
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Builds plain-text share content and skips each null or empty part. With title "A", body "B"
     * and link "L", the text begins "A\n\nB\n\n🔗 L\n", followed by the fixed footer and the
     * sharelink string resource.
     */
    private void shareNotification() {
        String sharelink = getString(R.string.sharelink);

        StringBuilder text = new StringBuilder();
        if (notificationTitle != null && !notificationTitle.isEmpty()) {
            text.append(notificationTitle).append("\n\n");
        }
        if (notificationBody != null && !notificationBody.isEmpty()) {
            text.append(notificationBody).append("\n");
        }
        if (notificationLink != null && !notificationLink.isEmpty()) {
            text.append("\n🔗 ").append(notificationLink).append("\n");
        }
        text.append("\n┈┈┈┈┈┈┈┈┈┈\n🌟 من تطبيق سيد الاستغفار\n📲 حمّل التطبيق مجاناً:\n");
        text.append(sharelink);

        Intent sharing = new Intent(Intent.ACTION_SEND);
        sharing.setType("text/plain");
        sharing.putExtra(Intent.EXTRA_TEXT, text.toString());
        // A chooser lets the user pick the target app each time; its title comes from the
        // detail_share string.
        startActivity(Intent.createChooser(sharing, getString(R.string.detail_share)));
    }
}
