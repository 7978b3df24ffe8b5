/*
 * Carries the generic List<ClassData?> type so Gson can parse grid results.
 */
package app.classlist

import com.google.gson.reflect.TypeToken
import com.zallemex.codestudy.data.ClassData

class GridClassListTypeToken : TypeToken<List<ClassData?>?>() {}
