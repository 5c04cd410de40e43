// Stand-in for CustomPopWindow (com.example.zhouwei.library): the app only declares a field of this type and never
// makes or shows one, so the class has no members.
package com.example.zhouwei.library;

public class CustomPopWindow {
}
