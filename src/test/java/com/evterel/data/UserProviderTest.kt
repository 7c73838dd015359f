/*
 * Exercises DbUtils.UserDAO against the app's content provider through a Robolectric content
 * resolver, with a plain Application instead of the app's own Application class. The first
 * insertOrUpdateUser must create the row, and getUser must return its token, adjust_id and
 * prinerel_id as a map. The second call must overwrite that same row, so a query on the id-1 URI
 * sees the second values.
 */
package com.evterel.data

import android.app.Application

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProviderTest {

    @Test
    fun resolverInsertsThenUpdatesTheOneUserRowThroughTheDeclaredProvider() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver

        // Each call is expected to report 1, whether it inserted the row or updated it.
        assertEquals(1, DbUtils.UserDAO.insertOrUpdateUser(resolver, "adj-1", "pr-1", "tok-1"))
        assertEquals(
            mapOf("token" to "tok-1", "adjust_id" to "adj-1", "prinerel_id" to "pr-1"),
            DbUtils.UserDAO.getUser(resolver)
        )

        assertEquals(1, DbUtils.UserDAO.insertOrUpdateUser(resolver, "adj-2", "pr-2", "tok-2"))
        resolver.query(DbUtils.UserDbUtil.buildUserUriWithId(1), null, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("tok-2", it.getString(it.getColumnIndexOrThrow("token")))
            assertEquals("pr-2", it.getString(it.getColumnIndexOrThrow("prinerel_id")))
        }
        // A delete over the whole-table URI is expected to report zero rows.
        assertEquals(0, resolver.delete(DbUtils.UserDbUtil.CONTENT_URI, null, null))
    }
}
