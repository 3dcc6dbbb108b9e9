/*
 * Base for the JSON parsers. parse resets the shared fields, then sorts the input into a JSON
 * object root, a JSON array root or an XML string, and leaves mResult for subclasses to fill after
 * they call super. The constructor pulls the parser, config and endpoint managers from the
 * ReaderManager singleton, which must be able to supply them before any parser is built. Because
 * roots and results live in fields, one instance must not parse two inputs at once.
 */
package com.sollario.reader_sdk.component.parser;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.config.IConfigManager;
import com.sollario.reader_sdk.component.downloads2.IEndpointManager;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BasicParser<T> implements IParser<T> {
    public JSONObject mRootJson;
    public JSONArray mRootArray;
    public T mResult;
    protected T mDefault;
    protected ReaderManager mReaderManager;
    protected IParserManager mParserManager;
    protected IConfigManager mConfigManager;
    protected IEndpointManager mEndpointManager;
    public String mXmlString;
    public boolean mParsingXML = false;

    public BasicParser()
    {
        mReaderManager = ReaderManager.getInstance();
        mParserManager = mReaderManager.getParserManager();
        mConfigManager = mReaderManager.getConfigManager();
        mEndpointManager = mReaderManager.getEndpointManager();
    }

    public IParserManager getParserManager() {
        return mParserManager;
    }

    public void setParserManager(IParserManager parserManager) {
        this.mParserManager = parserManager;
    }

    public IConfigManager getConfigManager() {
        return mConfigManager;
    }

    public void setConfigManager(IConfigManager mConfigManager) {
        this.mConfigManager = mConfigManager;
    }

    @Override
    public T parse(Object input) {
        return parse(input,-1);
    }

    @Override
    public T parse(Object input, int index) {
        // A string is classified by its first character only: "[1,2]" becomes mRootArray and
        // "{...}" becomes mRootJson, while any other string or any other input type sets no JSON
        // root.
        try {
            mRootJson = null;
            mRootArray = null;
            mResult = null;
            if (input instanceof JSONObject) {
                mRootJson = (JSONObject) input;
            } else if (input instanceof String) {
                String s = (String) input;
                if(s.startsWith("{")) {
                    mRootJson = new JSONObject(s);
                }
                else if(s.startsWith("[")){
                    mRootArray = new JSONArray(s);
                }
                else if(s.startsWith("<"))
                {
                    //handle xml case
                    mParsingXML = true;
                    mXmlString = s;
                }
            } else if (input instanceof JSONArray) {
                mRootArray = (JSONArray) input;
            }

            // When nothing was recognised this throws, and the catch below only logs the trace, so
            // the call returns normally.
            if(mRootJson == null && mRootArray == null && mXmlString == null) throw new NullPointerException();
        }catch (Exception e){
            e.printStackTrace();
        }
        // mResult was reset to null above and is not set here, so this base method returns null;
        // subclasses build the result after calling it.
        return mResult;
    }

    @Override
    public void setDefault(T t) {
        mDefault = t;
    }
}
