package com.norsalia.qiqi.users.beans;

/**
 * Sort order of the home search result list.
 */
public enum RankType {
    SMART
}
