// Stand-in for the banner library's pager: only its type is used.
package com.zhpan.bannerview

class BannerViewPager<T, VH>
