/*
 * Gives Gson the full generic type of a nullable ClassData list.
 */
package app.classlist

import com.google.gson.reflect.TypeToken
import com.zallemex.codestudy.data.ClassData

class EmploymentClassListTypeToken : TypeToken<List<ClassData?>?>() {}
