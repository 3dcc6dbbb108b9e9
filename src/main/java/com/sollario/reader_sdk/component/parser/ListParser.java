/*
 * Turns a JSON object's values or a JSON array's elements into a list. Each element that is a JSON
 * object is handed to the item parser through the parser manager, together with its position.
 * Elements that are not objects are dropped, and so are null item results.
 */
package com.sollario.reader_sdk.component.parser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ListParser<T> extends BasicParser<List<T>>
{
    private IParser<T> mItemParser;

    public ListParser(IParser<T> compomentParser)
    {
        super();
        mItemParser = compomentParser;
    }

    @Override
    public List<T> parse(Object input)
    {
        super.parse(input);

        try
        {
            //Case 1: If we have a list of Objects within a particular object.
            if (mRootJson != null)
            {
                // Keys are numbered in the order keys() yields them, and that number is the index
                // the item parser receives.
                int size = mRootJson.length();
                mResult = new ArrayList<>(size);
                int i = 0;
                Iterator iterator = mRootJson.keys();
                while (iterator.hasNext())
                {
                    String key = (String) iterator.next();
                    Object o = mRootJson.opt(key);
                    parseItem(o, i);
                    i++;
                }
            }
            //Case 2: If we have a list of Objects within a JsonArray.
            else if (mRootArray != null)
            {
                int size = mRootArray.length();
                mResult = new ArrayList<>(size);
                for (int i = 0; i < size; i++)
                {
                    Object o = mRootArray.opt(i);
                    parseItem(o, i);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return mResult;
    }

    /**
     * The counter advances for every element, skipped ones included. For the array [{...}, 5,
     * {...}] the item parser sees indices 0 and 2, and the list ends up holding two items.
     */
    private void parseItem(Object o, int i)
    {
        if (o instanceof JSONObject) {
            JSONObject item = (JSONObject) o;
            IParserManager parserManager = getParserManager();
            T t = (T) parserManager.parse(mItemParser, item, i,null);
            if (t != null) {
                mResult.add(t);
            }
        }
    }
}
