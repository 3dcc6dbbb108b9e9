/*
 * Runs the reader's PDF code on page PDFs fetched from the test server: unlocking an encrypted
 * page, stamping media overlays onto a page, and joining two pages into one spread document.
 * pagePdf fetches a page through the content manager and reads its bytes back from disk through
 * the cache manager. Those bytes are opened as PDFTron documents. Where a result is saved, the
 * file is reopened with PDFBox so that the checks read it with a second, separate PDF library.
 */
package com.sollario.reader_sdk.fragment.page.edition.pdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.sdf.SDFDoc;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.ReaderTestStart.Delivery;
import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.object.content.SimpleContent;
import com.sollario.reader_sdk.component.reader.overlays.overlayloader.OverlayLoaderPdf;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationSquareCircle;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The reader's PDF work on page PDFs from ReaderServer: decryption, media overlays, the double-page spread */
@RunWith(RobolectricTestRunner.class)
public class PdfPageDocumentTest {

    static final String PUBLICATION = "0b7a7a1c-0000-4000-8000-000000000001";
    static final String EDITION_14_MAY = "e1d1a000-0000-4000-8000-000000000514";
    static final String EDITION_15_MAY = "e1d1a000-0000-4000-8000-000000000515";

    private ReaderManager mReaderManager;
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        mReaderManager = ReaderTestStart.start();
    }

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    // A page's PDF as the page fragments read it: fetched into the cache, then its bytes from disk
    private byte[] pagePdf(String editionGuid, int index) throws Exception {
        Delivery<SimpleContent<?>> pdf = new Delivery<>();
        mReaderManager.getContentManager().getPageContent(ReaderTestStart.edition(mReaderManager, editionGuid).getPages().get(index), pdf);
        SimpleContent<?> content = pdf.await();
        // The flag says whether the content came out of the edition zip, and it goes to the disk
        // read along with the path.
        return mReaderManager.getCacheManager().getCachedBytesFromDisk(content.getFullPath(), content.isFromZip());
    }

    @Test
    public void anEncryptedPageOpensWithItsEditionGuidOnly() throws Exception {
        PDFDoc doc = new PDFDoc(pagePdf(EDITION_15_MAY, 0));

        // (a PDF password counts its first 32 characters only: the editions' GUIDs differ past them)
        assertFalse(mReaderManager.getEncryptionManager().decryptPdf(doc, PUBLICATION));
        try {
            doc.getPageCount();
            fail("a page of a document still locked");
        } catch (PDFNetException expected) {
        }

        // The edition GUID unlocks it, after which the single page can be counted.
        assertTrue(mReaderManager.getEncryptionManager().decryptPdf(doc, EDITION_15_MAY));
        assertEquals(1, doc.getPageCount());
    }

    @Test
    public void aLinkOverlayIsStampedOntoItsPageAndSaved() throws Exception {
        OverlayLoaderPdf loader = new OverlayLoaderPdf(mContext);
        // The loader's document, view, main-looper handler and finish listener are set directly;
        // the listener flips the flag the screen wait below polls.
        loader.doc = new PDFDoc(pagePdf(EDITION_14_MAY, 0));
        loader.viewCtrl = new PDFViewCtrl(mContext, null);
        loader.handler = new Handler(Looper.getMainLooper());
        AtomicBoolean finished = new AtomicBoolean();
        loader.renderingFinishedListener = () -> finished.set(true);
        MediaObject link = new MediaObject();
        link.setMediaType("LINK");
        // Geometry is in percent of the page measured from the top: x 10, y 80, width 80, height
        // 10 puts the bottom edge at 90% from the top, i.e. 10% above the PDF's lower edge.
        link.setX(10);
        link.setY(80);
        link.setWidth(80);
        link.setHeight(10);
        link.setTarget("https://bratavik.example/subscribe");
        link.setBgColour("#ff0000");
        link.setBgAlpha("0.2");
        link.setTracking("subscribe-0");

        // The image is built from the link's string form, then given its own type, y, tracking and
        // image file.
        MediaObject image = MediaObject.fromString(link.toString());
        image.setMediaType("IMAGE");
        image.setY(20);
        image.setTracking("subscribe-1");
        image.setFile(ReaderTestStart.sServer.baseUrl() + "/media/q/u/quotachart.png");

        // Both overlays go onto page 1, and rendering is awaited before saving.
        loader.load(1, List.of(link, image));
        ReaderTestStart.awaitScreen(finished::get);
        assertTrue(finished.get());
        File saved = new File(mContext.getCacheDir(), "overlaid.pdf");
        // An incremental save writes the stamped annotations to a file that PDFBox can reopen.
        loader.doc.save(saved.getPath(), SDFDoc.SaveMode.INCREMENTAL, null);

        try (PDDocument doc = PDDocument.load(saved)) {
            PDRectangle page = doc.getPage(0).getCropBox();
            List<PDAnnotation> annotations = doc.getPage(0).getAnnotations();
            PDAnnotationLink stamped = (PDAnnotationLink) annotations.stream()
                    .filter(a -> a instanceof PDAnnotationLink && link.toString().equals(((PDActionURI) ((PDAnnotationLink) a).getAction()).getURI())).findFirst().get();
            PDRectangle rect = stamped.getRectangle();
            // Expected from the numbers above: lower-left at 10% of width and 10% of height, 80%
            // wide, 10% high.
            assertEquals(page.getWidth() * 0.1, rect.getLowerLeftX(), 0.01);
            assertEquals(page.getHeight() * 0.1, rect.getLowerLeftY(), 0.01);
            assertEquals(page.getWidth() * 0.8, rect.getWidth(), 0.01);
            assertEquals(page.getHeight() * 0.1, rect.getHeight(), 0.01);
            // The background becomes a Square annotation: "#ff0000" gives interior colour 1,0,0
            // and the alpha "0.2" becomes its constant opacity.
            PDAnnotationSquareCircle square = (PDAnnotationSquareCircle) annotations.stream().filter(a -> "Square".equals(a.getSubtype())).findFirst().get();
            assertArrayEquals(new float[]{1, 0, 0}, square.getInteriorColor().getComponents(), 0.001f);
            assertEquals(0.2f, square.getConstantOpacity(), 0.001f);
            // the image's picture, stamped where it stands
            PDAnnotation stamp = annotations.stream().filter(a -> "Stamp".equals(a.getSubtype())).findFirst().get();
            // The image has y 20 and height 10, so its bottom is 30% from the top, i.e. 70% of the
            // height above the lower edge.
            assertEquals(page.getHeight() * 0.7, stamp.getRectangle().getLowerLeftY(), 0.01);
        }
    }

    @Test
    public void theDoublePageSpreadIsOneDocumentLeftPageFirst() throws Exception {
        PDFDoc left = new PDFDoc(pagePdf(EDITION_14_MAY, 0));
        PDFDoc right = new PDFDoc(pagePdf(EDITION_14_MAY, 1));
        File spread = new File(mContext.getCacheDir(), "spread.pdf");

        // makeDoublePage writes the joined document to the given path, so the file can be checked
        // as well as the returned document.
        PDFDoc doc = new PSPdfDPSPageFragment().makeDoublePage(left, right, spread.getPath());

        assertEquals(2, doc.getPageCount());
        try (PDDocument saved = PDDocument.load(spread)) {
            assertEquals(2, saved.getNumberOfPages());
            PDFTextStripper text = new PDFTextStripper();
            // Reading the text page by page shows the left page's text came first and the right
            // page's second.
            text.setStartPage(1);
            text.setEndPage(1);
            assertTrue(text.getText(saved).contains("Page 1"));
            text.setStartPage(2);
            text.setEndPage(2);
            assertTrue(text.getText(saved).contains("Page 2"));
        }
    }
}
