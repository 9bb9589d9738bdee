/*
 * Declares BannerViewHolder with no constructor arguments or members.
 */
package com.tellerel.core.adapters

class BannerViewHolder
