/*
 * Shows a list of archive editions as cards with a cover image, a name and one button that either
 * opens a downloaded edition or starts and tracks its download. Colours from the archive config
 * are copied into static fields in the constructor and applied to each holder when it is created.
 * A download registers one progress listener per edition guid in mDownloadListeners and maps that
 * listener to an ArchiveDownloadPacket holding the edition, row position and holder. The edition
 * manager's callbacks pass their listener back, so onContentProgressed, onContentDownloaded and
 * onContentException can find their packet, store progress per guid, and update or rebind the row.
 * When a still-downloading edition is bound again, the adapter re-attaches a listener so its
 * progress bar keeps moving.
 */
package com.sollario.psreadersdk.adapter.archive;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.psreadersdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.adapter.BaseRecyclerViewAdapter;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.images.ImageOptions;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericView;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.packet.ArchiveDownloadPacket;
import com.sollario.reader_sdk.component.viewholders.BaseRecyclerViewVH;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.HashMap;
import java.util.List;

public class PSArchiveAdapter extends BaseRecyclerViewAdapter<ReaderEdition, PSArchiveAdapter.DemoViewHolder> {

    //Set in config.
    protected static int mTextColor = 0;
    /**
     * These are static so that the static DemoViewHolder can read them in init; each new adapter
     * overwrites them for every holder created afterwards, and a value of zero means the layout's
     * own colour is kept.
     */
    protected static int mButtonColor = 0;
    protected static int mButtonTextColor = 0;

    protected String mImageUrl;
    /**
     * Pixel height of R.dimen.archive_height as a string, computed once and passed to the image
     * endpoint for every cover.
     */
    private final String mHeight;

    /**
     * Edition guid to the progress listener registered for it, so binding the same edition again
     * reuses one listener instead of piling up new ones; values are stored as Object and cast back
     * on read.
     */
    protected HashMap<String, Object> mDownloadListeners;
    /**
     * Listener to its packet; every download callback passes its own listener object, and this map
     * turns it back into the edition, position and holder it should update.
     */
    protected HashMap<Object, ArchiveDownloadPacket> mDownloadListenersMap;

    /**
     * Last reported percentage per edition guid, kept so a freshly bound holder can show progress
     * before the next update arrives.
     */
    protected HashMap<String, Integer> mDownloadProgress;

    private static final String TAG = "PS_" + PSArchiveAdapter.class.getSimpleName();

    /**
     * The items are set and the maps created before any bind can run; if the config, its archive
     * section or its settings is null, the static colours keep whatever value they had before.
     */
    public PSArchiveAdapter(List<ReaderEdition> list, View.OnClickListener onClickListener){
        super(onClickListener);
        setItems(list);

        freshHashMaps();

        PSConfig config = mReaderManager.getConfigManager().getConfig();
        if (config != null) {
            PSConfigGenericView generic = config.getArchive();
            if (generic != null) {
                PSConfigGenericViewSettings settings = generic.getSettings();
                if (settings != null) {
                    mTextColor = settings.textColor;
                    mButtonColor = settings.buttonColor;
                    mButtonTextColor = settings.buttonTextColor;
                }
            }
        }

        // For example, a dimension of 300 px becomes the string "300".
        mHeight = Integer.toString(mReaderManager.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.archive_height));
    }

    /**
     * Replaces all three maps with empty ones, dropping every listener, packet and progress entry;
     * callbacks from listeners registered earlier then find no packet and only log.
     */
    public void freshHashMaps(){
        try {
            mDownloadListeners = new HashMap();
            mDownloadListenersMap = new HashMap();
            mDownloadProgress = new HashMap();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public int getLayout(int viewType) {
        // getItemViewType returns 1 for every row, so item_demo_archive is the layout in use and
        // view_simple_text only serves other view types.
        switch (viewType) {
            case 1:
                return R.layout.item_demo_archive;

            default:
                return R.layout.view_simple_text;
        }
    }

    @Override
    protected DemoViewHolder getViewHolder(View view, int viewType) {
        // The whole card gets the item click listener, while the download button gets its own
        // handler below.
        DemoViewHolder holder = new DemoViewHolder(view, mItemClickListener);

        if(holder.mDownloadsBtn != null){
            // openItem is true here, so a click opens the edition if it is downloaded and
            // otherwise starts a download.
            holder.mDownloadsBtn.setOnClickListener(v -> onHandleDownload(holder, true));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final DemoViewHolder demoHolder, int position) {
        try {
            ReaderEdition readerEdition = mList.get(position);
            String editionGuid = readerEdition.getEditionGuid();
            // The bound position is stored on the item view; onHandleDownload reads it to find the
            // edition, and progress updates compare it to check that the holder still shows the
            // same row.
            demoHolder.itemView.setTag(R.id.tag_metaPosition, position);

            if (demoHolder.text != null) {
                demoHolder.text.setText(readerEdition.getName());
            }

            if (demoHolder.mImageView != null) {
                // The cover URL is built from the edition id, the fixed argument "1" and mHeight.
                String heroImage = mReaderManager.getEndpointManager().getImageByPnumEndpoint(readerEdition.getId(), "1", mHeight).toString();

                // The URL tag is cleared again in recycleViewHolder when the holder is reused.
                demoHolder.mImageView.setTag(R.id.tag_imageUrl, heroImage);
                ImageOptions imageOptions = new ImageOptions();
                imageOptions.placeholderResource = R.drawable.cover_placeholder;
                // Downloaded cover bytes are requested in a temp directory specific to this
                // publication and edition guid.
                imageOptions.requestedPath = ReaderManager.getInstance().getPathManager().getTempDirFor(readerEdition.getPublicationId(), editionGuid);

                ReaderManager.getInstance().getImageManager().loadImage(demoHolder.mImageView, heroImage, imageOptions, new IContentManager.IContentListener<ByteContent>() {
                    @Override
                    public void deliverContent(ByteContent deliveredContent) {
                        onImageDownloaded(deliveredContent, demoHolder);
                    }

                    @Override
                    public void failed(ContentException contentException) {
                        onImageFailed(contentException, demoHolder);
                    }
                });
            }

            if (demoHolder.mDownloadsBtn != null) {
                // Downloaded takes priority over downloading, so an edition that reports both is
                // labelled "Read".
                String editionBtnText = "Download";

                if (readerEdition.isDownloaded()) {
                    editionBtnText = "Read";
                } else if (ReaderManager.getInstance().getEditionManager().isDownloading(readerEdition)) {
                    editionBtnText = "Downloading";
                }

                demoHolder.mDownloadsBtn.setText(editionBtnText);
            }

            //Set progress of bar if downloading
            if (demoHolder.mProgressBar != null) {
                // If the edition is still downloading, for example after scrolling back, the
                // stored percentage is restored and onHandleDownload is called with false. That
                // attaches the guid's listener to the running download rather than starting a new
                // one, and repoints its packet to this holder and position.
                if (ReaderManager.getInstance().getEditionManager().isDownloading(readerEdition)) {
                    // Without a stored entry, the bar keeps whatever progress it had;
                    // recycleViewHolder resets it to 0.
                    if (mDownloadProgress != null && mDownloadProgress.containsKey(editionGuid)) {
                        Integer progress = mDownloadProgress.get(editionGuid);
                        demoHolder.mProgressBar.setProgress(progress);
                    }
                    demoHolder.mProgressBar.setVisibility(View.VISIBLE);
                    onHandleDownload(demoHolder, false);
                } else {
                    demoHolder.mProgressBar.setVisibility(View.INVISIBLE);
                }
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Only makes the image view visible; the image itself is set by the image manager.
     */
    protected void onImageDownloaded(ByteContent deliveredContent, RecyclerView.ViewHolder viewHolder){
        try {
            if(viewHolder instanceof DemoViewHolder) {
                DemoViewHolder demoViewHolder = (DemoViewHolder) viewHolder;

                if (demoViewHolder.mImageView != null) {
                    demoViewHolder.mImageView.setVisibility(View.VISIBLE);
                }
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    protected void onImageFailed(ContentException contentException, RecyclerView.ViewHolder viewHolder){
        try {
            if(viewHolder instanceof DemoViewHolder) {
                DemoViewHolder demoViewHolder = (DemoViewHolder) viewHolder;
            }

            // Failures are reported only in debug builds, as a warning log and a toast showing the
            // source and reason.
            if(PSUtils.isDebug()) {
                String msg = "Source: " + contentException.getSource() + System.lineSeparator() + contentException.getReason().name();
                Log.w(TAG, msg);
                PSUtils.displayToast(ReaderManager.getInstance().getApplicationContext(), msg);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Called with openItem true from a button click and false from a bind, which only re-attaches
     * to a running download.
     */
    protected void onHandleDownload(RecyclerView.ViewHolder viewHolder, boolean openItem){
        try {
            if (viewHolder != null && viewHolder.itemView != null) {
                // After recycling, the tag is null, so a click on a holder with no bound row does
                // nothing.
                Object metaPosition = viewHolder.itemView.getTag(R.id.tag_metaPosition);

                if (metaPosition instanceof Integer) {
                    int position = (int) metaPosition;
                    ReaderEdition readerEdition = mList.get(position);
                    String editionGuid = readerEdition.getEditionGuid();

                    // A download is prepared whenever the item should not simply open, which
                    // covers both a click on an undownloaded edition and a rebind.
                    if(openItem && readerEdition.isDownloaded()){
                        mItemClickListener.onClick(viewHolder.itemView);
                    }
                    else {
                        // A new listener is created on every call, but it is only kept when no
                        // listener exists yet for this guid. Each callback passes this, so the
                        // packet lookup uses that exact object.
                        IContentManager.IContentProgressListener contentProgressListener = new IContentManager.IContentProgressListener() {
                            @Override
                            public void deliverContent(IContent deliveredContent) {
                                onContentDownloaded(deliveredContent, this);
                            }

                            @Override
                            public void failed(ContentException contentException) {
                                onContentException(contentException, this);
                            }

                            @Override
                            public void progressUpdate(String title, int progress, PSEditionManager.PSDownloadState downloadState) {
                                onContentProgressed(title, progress, downloadState, this);
                            }
                        };

                        IContentManager.IContentProgressListener contentProgressListenerStored = (IContentManager.IContentProgressListener)mDownloadListeners.get(editionGuid);

                        if (contentProgressListenerStored == null) {
                            mDownloadListeners.put(editionGuid, contentProgressListener);
                            contentProgressListenerStored = contentProgressListener;
                        }

                        // An existing packet is reused and overwritten with the current edition,
                        // position and holder, so callbacks always drive the holder that bound or
                        // clicked last.
                        ArchiveDownloadPacket downloadPacket = mDownloadListenersMap.get(contentProgressListenerStored);

                        if (downloadPacket == null) {
                            downloadPacket = new ArchiveDownloadPacket();
                        }

                        downloadPacket.setContent(readerEdition);
                        downloadPacket.setPosition(position);
                        downloadPacket.setProgressListener(contentProgressListener);
                        downloadPacket.setViewHolder(viewHolder);

                        mDownloadListenersMap.put(contentProgressListenerStored, downloadPacket);

                        // On a click, the download is started and the bar is shown as
                        // indeterminate until the first progress update switches it to a
                        // percentage. The cast assumes the only holder type this adapter creates.
                        if(openItem) {
                            ReaderManager.getInstance().getEditionManager().get(readerEdition, contentProgressListenerStored);
                            DemoViewHolder demoViewHolder = (DemoViewHolder) viewHolder;
                            demoViewHolder.mDownloadsBtn.setText("Downloading");
                            demoViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                            demoViewHolder.mProgressBar.setIndeterminate(true);
                        }
                        else{
                            // On a bind, the stored listener is added to the download already in
                            // progress for this guid.
                            ReaderManager.getInstance().getEditionManager().addDownloadListener(readerEdition.getEditionGuid(), contentProgressListenerStored);
                        }
                    }
                }
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The single type 1 maps to item_demo_archive in getLayout.
     */
    @Override
    public int getItemViewType(int position) {
        //If you have multiple viewholders you can handle that here
        return 1;
    }

    /**
     * Views are looked up by id, so any of them can be null in a layout that lacks it; callers
     * null-check before use.
     */
    public static class DemoViewHolder extends BaseRecyclerViewVH {
        public TextView text;
        public ImageView mImageView;
        public ProgressBar mProgressBar;
        public Button mDownloadsBtn;
        public int mPlaceholder;

        public DemoViewHolder(View itemView) {
            super(itemView);
            init(itemView);
        }

        public DemoViewHolder(View itemView, View.OnClickListener itemClickListener) {
            super(itemView, itemClickListener);
            init(itemView);
        }

        /**
         * Colours are applied once when the holder is created, using the static values present at
         * that moment.
         */
        private void init(View view){
            try {
                mImageView = view.findViewById(R.id.imageView);
                text = view.findViewById(R.id.textView);

                if(text != null) {
                    // A configured colour of zero cannot be applied, because zero is treated as
                    // unset.
                    if(mTextColor != 0) {
                        text.setTextColor(mTextColor);
                    }
                }
                mPlaceholder = R.drawable.cover_placeholder;

                mDownloadsBtn = view.findViewById(R.id.downloadBtn);
                if(mDownloadsBtn != null){
                    if(mButtonTextColor != 0){
                        mDownloadsBtn.setTextColor(mButtonTextColor);
                    }

                    // SRC_ATOP tints the existing background drawable with the button colour and
                    // keeps the drawable's own shape and transparency.
                    if(mButtonColor != 0 && mDownloadsBtn.getBackground() != null){
                        mDownloadsBtn.getBackground().setColorFilter(mButtonColor, PorterDuff.Mode.SRC_ATOP);
                    }
                    mDownloadsBtn.setText("");//Set correct state onBind
                    mDownloadsBtn.setTextSize(14);
                }

                mProgressBar = view.findViewById(R.id.progressBar);
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }

        /**
         * Clearing the position tag makes late clicks and queued progress posts ignore this holder
         * until it is bound again.
         */
        @Override
        public void recycleViewHolder(){
            super.recycleViewHolder();

            try {
                itemView.setTag(R.id.tag_metaPosition, null);
                if (mImageView != null) {
                    //Clear the stored image url when the view is reused.
                    mImageView.setTag(R.id.tag_imageUrl, null);

                    //Reset the image view to a blank in attempt to use a placeholder, if you dont want a place holder, comment out the 2 lines below.
                    mImageView.setImageDrawable(null);
                    mImageView.setImageResource(mPlaceholder);

                    //Call the line below to ensure memory is cleared.
                    mImageView.setImageBitmap(null);
                }

                // Only progress is reset here; the bar's visibility is set again on the next bind.
                if(mProgressBar != null){
                    mProgressBar.setProgress(0);
                }
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * On failure, the edition's bookkeeping is dropped and its row is rebound, so the button label
     * and bar are recomputed from the edition manager's current state.
     */
    public void onContentException(ContentException e, IContentManager.IContentProgressListener contentProgressListenerStored) {
        try {
            if (mDownloadListenersMap != null) {
                ArchiveDownloadPacket downloadPacket = mDownloadListenersMap.get(contentProgressListenerStored);

                if (downloadPacket != null) {
                    ReaderEdition readerEdition = (ReaderEdition)downloadPacket.getContent();
                    String editionGuid = readerEdition.getEditionGuid();
                    removeArchiveListeners(editionGuid, contentProgressListenerStored);
                    notifyItemChanged(downloadPacket.getPosition());
                }
            }

            if (PSUtils.isDebug()) {
                String msg = "Source: " + e.getSource() + System.lineSeparator() + e.getReason().name();
                Log.w(TAG, msg);
                PSUtils.displayToast(ReaderManager.getInstance().getApplicationContext(), msg);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * On success, the bookkeeping is dropped and the list entry at the packet's position is
     * replaced with the delivered edition when it is one. The rebind then reads that edition's
     * state.
     */
    public void onContentDownloaded(IContent deliveredContent, IContentManager.IContentProgressListener contentProgressListenerStored){
        try {

            if (mDownloadListenersMap != null) {
                ArchiveDownloadPacket downloadPacket = mDownloadListenersMap.get(contentProgressListenerStored);

                if (downloadPacket != null) {
                    ReaderEdition readerEdition = (ReaderEdition)downloadPacket.getContent();
                    String editionGuid = readerEdition.getEditionGuid();
                    removeArchiveListeners(editionGuid, contentProgressListenerStored);

                    if(deliveredContent instanceof ReaderEdition) {
                        // Removing and then adding at the same index keeps the list size unchanged
                        // and swaps only that row's item.
                        mList.remove(downloadPacket.getPosition());
                        mList.add(downloadPacket.getPosition(), (ReaderEdition)deliveredContent);
                    }

                    notifyItemChanged(downloadPacket.getPosition());
                }
            }

            if (PSUtils.isDebug()) {
                Log.d(TAG, "Downloaded and unzipped: " + deliveredContent.getUrl());
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Progress is stored by guid before any view work, so it survives even when the holder has
     * been recycled.
     */
    protected void onContentProgressed(String title, int progress, PSEditionManager.PSDownloadState downloadState, IContentManager.IContentProgressListener contentProgressListenerStored){
        try {
            if (mDownloadListenersMap != null) {
                ArchiveDownloadPacket downloadPacket = mDownloadListenersMap.get(contentProgressListenerStored);

                if (downloadPacket != null) {
                    ReaderEdition readerEdition = (ReaderEdition)downloadPacket.getContent();
                    String editionGuid = readerEdition.getEditionGuid();

                    if(mDownloadProgress != null) {
                        mDownloadProgress.put(editionGuid, progress);
                    }

                    RecyclerView.ViewHolder viewHolder = downloadPacket.getViewHolder();
                    if (viewHolder instanceof DemoViewHolder) {
                        DemoViewHolder demoViewHolder = (DemoViewHolder) viewHolder;

                        if (demoViewHolder.mProgressBar != null) {
                            // The view changes are posted to the bar so that they run on the main
                            // thread, whichever thread delivered the update.
                            demoViewHolder.mProgressBar.post(() -> {
                                try {
                                    Object boundPosition = demoViewHolder.itemView.getTag(R.id.tag_metaPosition);
                                    // For example, if the packet holds position 3 but the holder
                                    // has since been rebound to row 7, or recycled with a null
                                    // tag, the update is dropped.
                                    if (!(boundPosition instanceof Integer) || (int) boundPosition != downloadPacket.getPosition()) {
                                        return;
                                    }

                                    if (demoViewHolder.mProgressBar.getVisibility() != View.VISIBLE) {
                                        demoViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                                    }

                                    // A QUEUED state shows an indeterminate bar at zero; any other
                                    // state shows a determinate bar, so a progress of 42 draws it
                                    // at 42.
                                    if (downloadState == PSEditionManager.PSDownloadState.QUEUED) {
                                        if (demoViewHolder.mProgressBar.isIndeterminate() == false) {
                                            demoViewHolder.mProgressBar.setIndeterminate(true);
                                        }

                                        demoViewHolder.mProgressBar.setProgress(0);
                                    } else {
                                        if (demoViewHolder.mProgressBar.isIndeterminate()) {
                                            demoViewHolder.mProgressBar.setIndeterminate(false);
                                        }
                                        demoViewHolder.mProgressBar.setProgress(progress);
                                    }
                                }
                                catch(Exception ex){
                                    ex.printStackTrace();
                                }
                            });
                        }
                    }
                }
            }

            if (PSUtils.isDebug()) {
                // The title and percentage are logged on every update in debug builds, whether or
                // not a packet was found.
                Log.d(TAG, title + ", Downloading: " + progress + "%");
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Removes the progress, guid-to-listener and listener-to-packet entries together, so the next
     * download of this edition starts with a new listener and packet.
     */
    private void removeArchiveListeners(String editionGuid, IContentManager.IContentProgressListener contentProgressListenerStored){
        try {
            if(mDownloadProgress != null) {
                mDownloadProgress.remove(editionGuid);
            }

            if(mDownloadListeners != null) {
                mDownloadListeners.remove(editionGuid);
            }

            if(mDownloadListenersMap != null){
                mDownloadListenersMap.remove(contentProgressListenerStored);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
