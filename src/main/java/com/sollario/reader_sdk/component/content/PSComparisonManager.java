package com.sollario.reader_sdk.component.content;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PSComparisonManager implements IComparisonManager {
    private static final String TAG = "PS_" + PSComparisonManager.class.getSimpleName();
    protected ReaderManager mReaderManager;

    public PSComparisonManager() {
        try{
            //Get singleton instance of the manager
            this.mReaderManager = ReaderManager.getInstance();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void compareEditions(final List<ReaderEdition> editions, final IContentManager.IContentListListener callback) {
        try{
            //Check for known downloads
            HashMap<String, PSEditionManager.PSDownloadState> downloads = mReaderManager.getEditionManager().getDownloads();

            if(downloads != null && downloads.size() > 0){
                //Start comparing downloads
                ArrayList<String> editionGuids = new ArrayList<>(downloads.size());
                editionGuids.addAll(downloads.keySet());

                //Grab editions from db with matching guids
                IContentManager contentManager = mReaderManager.getContentManager();
                contentManager.getEditionListFromDb(editionGuids, true, new IContentManager.IContentListListener<List<IContent>>() {
                    @Override
                    public void deliverContent(List<IContent> downloadedEditions) {
                        handleDownloadedEditions(editions, downloadedEditions, callback);
                    }

                    @Override
                    public void failed(ContentException e) {
                        //Lookup failed, deliver the discovered editions unchanged.
                        handleDownloadedEditions(editions, null, callback);
                    }
                });

            }else{
                //Deliver back current edition list content
                if(callback != null){
                    callback.deliverContent(editions);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            //Comparison failed, deliver the discovered editions unchanged.
            if(callback != null){
                callback.deliverContent(editions);
            }
        }
    }

    protected void handleDownloadedEditions(List<ReaderEdition> discoveredEditions, List<IContent> downloadedContentList, final IContentManager.IContentListListener callback) {
        try{
            List<ReaderEdition> updatedEditionList = new ArrayList<>();
            if(downloadedContentList != null && downloadedContentList.size() > 0){
                //if match, use the downloaded edition object instead of the discovered one.
                for(ReaderEdition completeEdition : discoveredEditions){
                    boolean missingFromDownloads = true;
                    for(IContent localEdition : downloadedContentList){
                        if (localEdition instanceof ReaderEdition) {
                            ReaderEdition downloadedEdition = (ReaderEdition) localEdition;

                            //Check if matching edition
                            if(completeEdition.getEditionGuid().equalsIgnoreCase(downloadedEdition.getEditionGuid())){
                                missingFromDownloads = false;
                                updatedEditionList.add(downloadedEdition);
                            }
                        }
                    }
                    //If no update from local edition, add the one discovered.
                    if(missingFromDownloads){
                        updatedEditionList.add(completeEdition);
                    }
                }

                //Check if new lists is not empty
                if(updatedEditionList.size() > 0){
                    //Override original
                    discoveredEditions = updatedEditionList;
                }
            }

            //Deliver back updated edition list
            if(callback != null){
                callback.deliverContent(discoveredEditions);
            }
        }catch (Exception e){
            e.printStackTrace();
            //Comparison failed, deliver the discovered editions unchanged.
            if(callback != null){
                callback.deliverContent(discoveredEditions);
            }
        }
    }
}
