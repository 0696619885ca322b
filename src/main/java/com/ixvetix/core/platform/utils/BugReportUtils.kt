package com.ixvetix.core.platform.utils

import com.ixvetix.core.PMIAssetInfo

class BugReportUtils {
    companion object {

        @JvmStatic
        fun findAssetById(list: List<PMIAssetInfo>, assetId: String): PMIAssetInfo? {
            // With duplicate ids the first match wins, and null is returned when none match.
            return list.find { it.assetId == assetId }
        }

        /**
         * Returns the valueIndex element of the recordIndex element of source, where the source String
         * is an array of array of Strings, with one delimiter (recordDelimiter) separating the top-level
         * array elements, and another delimiter (internalLineDelimiter) separating the second-level elements.
         *
         * For example:
         *
         * getValueOrNull("turn,left;forward","|",";",1,0) => "forward"
         */
        @JvmStatic
        fun getValueOrNull(
            source: String,
            internalLineDelimiter: String,
            recordDelimiter: String,
            recordIndex: Int,
            valueIndex: Int
        ): String? {
            // An out-of-range index at either level gives null rather than throwing. For example,
            // "a|b;c" with record 1, value 1 gives null, because "c" has one element.
            return source.split(recordDelimiter)
                .getOrNull(recordIndex)
                ?.split(internalLineDelimiter)
                ?.getOrNull(valueIndex)
        }

        /**
         * Returns the valueIndex element of the last non-empty record of source, where the source String
         * is an array of array of Strings, with one delimiter (recordDelimiter) separating the top-level
         * records, and another delimiter (internalLineDelimiter) separating the second-level elements.
         *
         * For example:
         *
         * getValueFromLastRecordOrNull("left,right;;","|",";",0) => "left,right"
         */
        @JvmStatic
        fun getValueFromLastRecordOrNull(
            source: String,
            internalLineDelimiter: String,
            recordDelimiter: String,
            valueIndex: Int
        ): String? {
            // Only fully empty records are skipped, so trailing delimiters are ignored. A source
            // with no non-empty record gives null.
            return source.split(recordDelimiter)
                .lastOrNull { !it.isEmpty() }
                ?.split(internalLineDelimiter)
                ?.getOrNull(valueIndex)
        }
    }
}
