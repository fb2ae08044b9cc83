/*
 * Extension helpers hand the application's AppInjector to a callback for activities, services,
 * broadcast receivers and fragments. JvmName sets the name of the Java class that holds them.
 */
@file:JvmName("AppComponentInjectorKt")

package com.dalvano.android.di

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import androidx.fragment.app.Fragment
import com.dalvano.android.utils.MyApplication

/**
 * The cast throws ClassCastException if the application object is not a MyApplication.
 */
fun Activity.injectActivity(f: (AppInjector) -> Unit) = f((application as MyApplication).component())
fun Service.injectService(f: (AppInjector) -> Unit) = f((application as MyApplication).component())
fun BroadcastReceiver.injectBroadcastReceiver(f: (AppInjector) -> Unit) = f(MyApplication.getInstance().component())
fun Fragment.injectFragment(f: (AppInjector) -> Unit) = f(MyApplication.getInstance().component())
