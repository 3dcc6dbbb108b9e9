// Stand-in for PDFTron's PDFDoc: a PDF document held by PDFBox. It opens bytes or a file, opens an encrypted
// document with its password, counts, inserts and removes pages, and saves (encrypted again with that password).
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;
import com.pdftron.sdf.SDFDoc;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.multipdf.PDFCloneUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageTree;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.locks.ReentrantLock;

public class PDFDoc {

    public enum InsertBookmarkMode {
        NONE
    }

    private final byte[] mSource;
    private String mPassword = "";
    PDDocument mDoc;
    boolean mModified;
    final ReentrantLock mLock = new ReentrantLock();

    public PDFDoc() {
        mSource = null;
        mDoc = new PDDocument();
    }

    public PDFDoc(byte[] bytes) throws PDFNetException {
        mSource = bytes;
        open("");
    }

    public PDFDoc(String path) throws PDFNetException {
        try {
            mSource = Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            throw new PDFNetException("PDFDoc", e);
        }
        open("");
    }

    // An encrypted document that needs a password stays closed (mDoc null) until a security handler opens it
    private boolean open(String password) throws PDFNetException {
        try {
            PDDocument doc = PDDocument.load(mSource, password);
            if (mDoc != null) {
                mDoc.close();
            }
            mDoc = doc;
            mPassword = password;
            return true;
        } catch (InvalidPasswordException e) {
            return false;
        } catch (IOException e) {
            throw new PDFNetException("PDFDoc", e);
        }
    }

    PDDocument doc(String function) throws PDFNetException {
        if (mDoc == null) {
            throw new PDFNetException(function, "The document is encrypted and has not been opened");
        }
        return mDoc;
    }

    public boolean isEncrypted() {
        return mDoc == null || mDoc.isEncrypted();
    }

    public boolean initSecurityHandler() throws PDFNetException {
        return mDoc != null;
    }

    public boolean initStdSecurityHandler(String password) throws PDFNetException {
        return !isEncrypted() || open(password);
    }

    public int getPageCount() throws PDFNetException {
        return doc("getPageCount").getNumberOfPages();
    }

    public Page getPage(int pageNumber) throws PDFNetException {
        PDDocument doc = doc("getPage");
        boolean exists = pageNumber >= 1 && pageNumber <= doc.getNumberOfPages();
        return new Page(this, exists ? doc.getPage(pageNumber - 1) : null);
    }

    public PageIterator getPageIterator(int pageNumber) throws PDFNetException {
        return new PageIterator(pageNumber);
    }

    public Page pageCreate() throws PDFNetException {
        return new Page(this, new PDPage());
    }

    public void pageRemove(PageIterator iterator) throws PDFNetException {
        doc("pageRemove").removePage(iterator.mPageNumber - 1);
        mModified = true;
    }

    public void insertPages(int insertBeforePage, PDFDoc source, int startPage, int endPage,
                            InsertBookmarkMode mode, Object progress) throws PDFNetException {
        try {
            PDPageTree pages = doc("insertPages").getPages();
            PDFCloneUtility cloner = new PDFCloneUtility(mDoc);
            int index = Math.max(insertBeforePage, 1) - 1;
            for (int i = startPage; i <= endPage; i++, index++) {
                // Copy the page with what it inherits, without its old page tree
                PDPage page = source.doc("insertPages").getPage(i - 1);
                COSDictionary dict = new COSDictionary(page.getCOSObject());
                dict.removeItem(COSName.PARENT);
                dict.setItem(COSName.MEDIA_BOX, page.getMediaBox());
                dict.setItem(COSName.RESOURCES, page.getResources());
                dict.setInt(COSName.ROTATE, page.getRotation());
                PDPage copy = new PDPage((COSDictionary) cloner.cloneForNewDocument(dict));
                if (index < pages.getCount()) {
                    pages.insertBefore(copy, pages.get(index));
                } else {
                    pages.add(copy);
                }
            }
            mModified = true;
        } catch (IOException e) {
            throw new PDFNetException("insertPages", e);
        }
    }

    public void save(String path, SDFDoc.SaveMode mode, Object progress) throws PDFNetException {
        // Written in memory first: the file may be the one this document was read from
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        save(bytes, mode, progress);
        try (OutputStream out = new FileOutputStream(path)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            throw new PDFNetException("save", e);
        }
    }

    /**
     * The save mode and progress are ignored here, whereas PDFTron honours the SaveMode flags it
     * is given.
     */
    public void save(OutputStream out, SDFDoc.SaveMode mode, Object progress) throws PDFNetException {
        try {
            PDDocument doc = doc("save");
            if (doc.isEncrypted()) {
                // Both the owner and the user password become the password the document was opened
                // with, whereas PDFTron keeps the document's existing security settings.
                StandardProtectionPolicy policy = new StandardProtectionPolicy(mPassword, mPassword, doc.getCurrentAccessPermission());
                policy.setEncryptionKeyLength(doc.getEncryption().getLength());
                doc.protect(policy);
            }
            doc.save(out);
            mModified = false;
        } catch (IOException e) {
            throw new PDFNetException("save", e);
        }
    }

    /**
     * Only inserting or removing pages sets this flag, so edits made through annotations or
     * written elements leave it false, whereas PDFTron counts any change.
     */
    public boolean isModified() {
        return mModified;
    }

    // PDFBox repairs a broken cross-reference table while reading and always saves in full, so no save is refused
    public boolean hasRepairedXRef() {
        return false;
    }

    public void lock() {
        mLock.lock();
    }

    public boolean tryLock() {
        return mLock.tryLock();
    }

    public void unlock() throws PDFNetException {
        if (!mLock.isHeldByCurrentThread()) {
            throw new PDFNetException("unlock", "The document is not locked by this thread");
        }
        mLock.unlock();
    }

    public void close() throws PDFNetException {
        try {
            if (mDoc != null) {
                mDoc.close();
            }
        } catch (IOException e) {
            throw new PDFNetException("close", e);
        }
    }
}
